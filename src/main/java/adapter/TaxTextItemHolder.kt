/*
 * Renders the tax-details rows the presenter emits as taxitems.* that have no holder of their own
 * (section and year headers, short rows, installments) in a single TextView built in code.
 * A tap reports the item with an empty payload.
 */
package adapter

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import taxitems.PaymentInstallmentItem
import taxitems.TaxSectionHeaderItem
import taxitems.TaxShortItem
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
            is TaxSectionHeaderItem -> textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, item.icon, 0)
            is PaymentInstallmentItem -> textView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0)
        }
        textView.setOnClickListener { listener?.invoke(item, Bundle.EMPTY) }
    }

    private fun textOf(item: Any): CharSequence = when (item) {
        is TaxSectionHeaderItem -> item.title
        is YearHeaderItem -> item.title
        is TaxShortItem -> listOfNotNull(item.title, item.info).joinToString("\n")
        is PaymentInstallmentItem -> "${item.number}  ${item.amount}  ${item.date}  ${item.status}"
        else -> item.toString()
    }
}
