/*
 * Fills the summary row layout with caption and amount; nothing is formatted here and no taps are
 * reported.
 */
package taxes.united

import adapter.BaseViewHolder
import android.view.ViewGroup
import android.widget.TextView
import ru.syredex.android.R

/** Shows a TaxSummaryItem: its caption and amount. */
class TaxRateItem(parent: ViewGroup) : BaseViewHolder<TaxSummaryItem>(parent) {

    override val layoutId: Int = R.layout.item_tax_summary

    private val titleView: TextView = findView(R.id.tvTitle)
    private val amountView: TextView = findView(R.id.tvAmount)

    override fun bind(item: TaxSummaryItem) {
        titleView.text = item.title
        // amount is already text, unlike TaxDebtItem, which formats a numeric amount itself.
        amountView.text = item.amount
    }
}
