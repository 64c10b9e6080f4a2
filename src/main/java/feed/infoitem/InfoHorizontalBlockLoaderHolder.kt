/*
 * Loading placeholder row for a horizontal info block, reusing ErrorViewHolder with the loader
 * layout.
 */
package feed.infoitem

import android.view.ViewGroup
import viewobject.ErrorViewHolder
import ru.syredex.android.R

class InfoHorizontalBlockLoaderHolder(parent: ViewGroup): ErrorViewHolder(parent) {

    override val layoutId: Int = R.layout.item_info_blocks_horizontal_loader
}
