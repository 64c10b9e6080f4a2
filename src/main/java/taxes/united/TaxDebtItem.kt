package taxes.united

import adapter.BaseViewHolder
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import extensions.formatAmount
import ru.syredex.android.R
import ru.syredex.android.common.entities.Tax
import ui.setTextOrHide

/** One tax row of the taxes list; a tap passes the tax and an empty bundle to the listener. */
class TaxDebtItem(parent: ViewGroup) : BaseViewHolder<Tax>(parent) {

    override val layoutId: Int = R.layout.item_tax_card

    private val titleView: TextView = findView(R.id.tvTitle)
    private val subtitleView: TextView = findView(R.id.tvSubtitle)
    private val amountView: TextView = findView(R.id.tvAmount)

    override fun bind(item: Tax) {
        titleView.text = item.typeText.ifEmpty { item.fullName }
        subtitleView.setTextOrHide(item.ordinanceNumber)
        amountView.text = formatAmount(item.amount, context.resources)
        itemView.setOnClickListener { listener?.invoke(item, Bundle.EMPTY) }
    }
}
