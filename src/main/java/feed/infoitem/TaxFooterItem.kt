package feed.infoitem

import android.view.ViewGroup
import ru.syredex.android.R
import viewobject.ErrorViewHolder

/** Shows [TaxLinkItem] as an error row; a tap reports the item so its url is loaded again. */
class TaxFooterItem(parent: ViewGroup) : ErrorViewHolder(parent) {

    override val layoutId: Int = R.layout.item_info_blocks_horizontal_error
}
