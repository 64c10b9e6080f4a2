/*
 * Renders the tax-details rows the presenter emits as taxitems.* (headers, short rows, detail rows,
 * installments, UIN, info, move-to-paid and filter toggles) in a single TextView built in code.
 * A tap reports the item with an empty payload; EmptyItem shows an empty row.
 */
package adapter

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import taxitems.EmptyItem
import taxitems.FilterToggleItem
import taxitems.InfoItem
import taxitems.ItemGroup
import taxitems.MoveToPaidItem
import taxitems.PartialPaymentHistoryItem
import taxitems.PartialPaymentInfoItem
import taxitems.PaymentInstallmentItem
import taxitems.TaxDetailItem
import taxitems.TaxSectionHeaderItem
import taxitems.TaxShortItem
import taxitems.TaxUinItem
import taxitems.YearHeaderItem

class TaxTextItemHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    private val textView: TextView by lazy {
        TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
        }
    }

    override val itemView: View
        get() = textView

    override fun bind(item: Any) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        textView.text = textOf(item)
        when (item) {
            is InfoItem -> textView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0)
            is TaxSectionHeaderItem -> textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, item.icon, 0)
            is PaymentInstallmentItem -> textView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0)
        }
        textView.visibility = if (item is EmptyItem) View.INVISIBLE else View.VISIBLE
        textView.setOnClickListener { listener?.invoke(item, Bundle.EMPTY) }
    }

    private fun textOf(item: Any?): CharSequence = when (item) {
        is TaxSectionHeaderItem -> item.title
        is YearHeaderItem -> item.title
        is TaxShortItem -> listOfNotNull(item.title, item.info).joinToString("\n")
        is TaxDetailItem -> listOfNotNull("${item.title}: ${item.value}", item.info).joinToString("\n")
        is PaymentInstallmentItem -> "${item.number}  ${item.amount}  ${item.date}  ${item.status}"
        is TaxUinItem -> item.uin
        is InfoItem -> context.getString(item.textRes)
        is MoveToPaidItem -> context.getString(item.titleRes ?: ru.syredex.android.R.string.move_to_paid)
        is FilterToggleItem -> if (item.expanded) "\u25B2" else "\u25BC"
        is PartialPaymentHistoryItem -> "${item.paid}%  ${item.taxPaid} / ${item.taxRemaining}"
        is ItemGroup -> item.items.map { textOf(it) }.filter { it.isNotEmpty() }.joinToString("\n")
        is PartialPaymentInfoItem, is EmptyItem, is ContactFormItem, null -> ""
        else -> item.toString()
    }
}
