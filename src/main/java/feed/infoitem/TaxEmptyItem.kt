/*
 * Holder for the loading row of a horizontal info block. Bind does nothing, so every item shows
 * the same loader layout.
 */
package feed.infoitem

import adapter.BaseViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

/** Shows [TaxReasonItem] as a progress row. */
class TaxEmptyItem(parent: ViewGroup) : BaseViewHolder<TaxReasonItem>(parent) {

    override val layoutId: Int = R.layout.item_info_blocks_horizontal_loader

    override fun bind(item: TaxReasonItem) = Unit
}
