package app.taxes.items

import android.view.View
import android.view.ViewGroup
import adapter.BaseViewHolder
import ru.syredex.android.R
import taxitems.DividerItem

/** The connector between two status steps; its line is drawn only when the item asks for it. */
class TaxStatusDetailViewHolder(parent: ViewGroup) : BaseViewHolder<DividerItem>(parent) {

    override val layoutId = R.layout.item_tax_status_detail

    private val lineView: View by lazy { findView<View>(R.id.statusLine) }

    override fun bind(item: DividerItem) {
        lineView.visibility = if (item.showLine) View.VISIBLE else View.INVISIBLE
    }
}
