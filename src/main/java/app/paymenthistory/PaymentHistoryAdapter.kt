/*
 * Shows the payment history list by registering one view holder per item type with BaseTaxAdapter,
 * which picks a holder for each item through delegates. Header rows render as a single text view.
 * Payment rows show brand, date, fuel, a formatted sum and a refund label, and pass clicks to the
 * adapter's listener.
 */
package app.paymenthistory

import adapter.BaseViewHolder
import adapter.BaseViewHolder2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import app.binding2.ItemPaymentHistoryBinding
import base.BaseTaxAdapter
import extensions.createNumberFormat
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.entity.history.HistoryPayment
import ru.syredex.android.carbox.meldetro.payment.history.adapter.PaymentHistoryItemVO
import ui.formatAmountString

/** The payment history: month headers, each followed by that month's payments. */
class PaymentHistoryAdapter(listener: (Any, Bundle) -> Unit) : BaseTaxAdapter(
    object : DiffUtil.ItemCallback<Any>() {
        /**
         * Payments are matched by id, so a changed payment is updated in place rather than removed
         * and re-added; headers and any other items count as the same only when equal.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
            oldItem is PaymentHistoryItemVO && newItem is PaymentHistoryItemVO -> oldItem.id == newItem.id
            else -> oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    },
    listener,
) {

    init {
        delegates += PaymentHeaderItem::class to ::PaymentHeaderHolder
        delegates += PaymentHistoryItemVO::class to ::PaymentHistoryHolder
    }
}

class PaymentHeaderHolder(parent: ViewGroup) : BaseViewHolder<PaymentHeaderItem>(parent) {

    override val layoutId: Int = R.layout.item_filter_section

    /**
     * Capitalises only the first character of the title, so "abc def" becomes "Abc def"; the cast
     * needs the root of item_filter_section to be a TextView.
     */
    override fun bind(item: PaymentHeaderItem) {
        (itemView as TextView).text = item.title.replaceFirstChar { it.uppercase() }
    }
}

class PaymentHistoryHolder(parent: ViewGroup) : BaseViewHolder2<PaymentHistoryItemVO, ItemPaymentHistoryBinding>(parent) {

    override fun createBinding(parent: ViewGroup): ItemPaymentHistoryBinding =
        ItemPaymentHistoryBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: PaymentHistoryItemVO) = with(binding) {
        tvBrand.text = item.brand
        tvDate.text = item.date
        tvFuel.text = item.fuelName
        // The amount is passed in kopecks, and formatAmountString with the number format from
        // createNumberFormat(true, 2) builds the shown text.
        tvSum.text = item.sumInKopecks.formatAmountString(context, createNumberFormat(true, 2))
        // The refund label is shown only for REFUND payments and hidden otherwise, which also
        // resets a recycled row that last showed a refund.
        tvRefund.isVisible = item.type == HistoryPayment.Type.REFUND
        // The listener gets the item and Bundle.EMPTY; the ?. skips the call when the adapter has
        // no listener.
        root.setOnClickListener { listener?.invoke(item, Bundle.EMPTY) }
    }
}
