/*
 * Renders InfoHorizontalBlockErrorVO with the error layout; only the layout id is overridden, so
 * binding comes from BaseViewHolder.
 */
package feed.infoitem

import android.view.ViewGroup
import viewobject.ErrorViewHolder
import ru.syredex.android.R

class InfoHorizontalBlockErrorHolder(parent: ViewGroup): ErrorViewHolder(parent) {
    override val layoutId: Int = R.layout.item_info_blocks_horizontal_error
}
