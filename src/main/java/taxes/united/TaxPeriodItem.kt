package taxes.united

import adapter.BaseViewHolder
import android.view.ViewGroup
import fineitems.LoadingItem
import ru.syredex.android.R

/** The progress row shown for a LoadingItem. */
class TaxPeriodItem(parent: ViewGroup) : BaseViewHolder<LoadingItem>(parent) {

    override val layoutId: Int = R.layout.item_tax_loading

    override fun bind(item: LoadingItem) = Unit
}
