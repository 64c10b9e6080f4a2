/*
 * One text row of the prepayment list: a title and, for money rows, the amount. An unselected
 * debt is dimmed.
 */
package items

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import adapter.BaseViewHolder
import adapter.TitleItem
import ru.syredex.android.R
import ui.toMoneyString
import viewobjects.AmountVO
import viewobjects.DetailVO
import viewobjects.DetailsToggleVO
import viewobjects.NameObject
import viewobjects.PaymentVO
import viewobjects.PaymentsHeaderVO

/**
 * Uses the same item_payment_row layout as PaymentRowHolder, with one title view and one value
 * view.
 */
class PrepayRowHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId = R.layout.item_payment_row

    private val titleView = findView<TextView>(R.id.title)
    private val valueView = findView<TextView>(R.id.value)

    override fun bind(item: Any) {
        // Each branch gives a title and an optional amount. A header with 2 of 5 debts picked, for
        // example, fills the count string with 2 and 5 and shows selectedAmount. Unknown items get
        // an empty title and no amount.
        val (title, amount) = when (item) {
            is TitleItem -> item.title to null
            is PaymentVO -> item.name to item.amount
            is PaymentsHeaderVO -> context.getString(R.string.prepay_header_count, item.selectedCount, item.totalCount) to item.selectedAmount
            is AmountVO -> item.amountTitle to item.totalDebtAmount
            is NameObject -> "${context.getString(R.string.prepay_payer_label)}: ${item.person.fullName}" to null
            is DetailsToggleVO -> context.getString(R.string.prepay_details_toggle) to null
            is DetailVO -> item.text to null
            else -> "" to null
        }
        titleView.text = title
        // A null amount becomes empty text, so a reused row does not keep an earlier amount.
        valueView.text = amount?.toMoneyString(context).orEmpty()
        // Alpha is set on every bind, and back to 1 for other rows, so dimming never carries over
        // to a reused holder.
        itemView.alpha = if (item is PaymentVO && !item.isSelected) 0.5f else 1f
        // Every row type is made clickable, titles and details included.
        itemView.setOnClickListener { listener?.invoke(item, Bundle()) }
    }
}
