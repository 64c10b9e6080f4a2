/*
 * Shows partial payment progress as a bar filled from progressPercent, plus two lines giving the
 * paid and remaining sums. Each amount is formatted and then inserted into its string template.
 * Two click targets share the listener: the details icon sends an empty payload, and the rest of
 * the row sends partial_payment_history_action = true.
 */
package app.taxes.items

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import app.ui.formatAmount
import adapter.BaseViewHolder
import ru.syredex.android.R
import taxitems.PartialPaymentHistoryItem

class PartialPaymentProgressHolder(parent: ViewGroup) :
    BaseViewHolder<PartialPaymentHistoryItem>(parent) {

    override val layoutId: Int = R.layout.item_partial_payment_progress

    private val detailsView: View = findView(R.id.ivDetails)
    private val progressBar: ProgressBar = findView(R.id.pbProgress) as ProgressBar
    private val paidText: TextView = findView(R.id.tvPaid) as TextView
    private val remainingText: TextView = findView(R.id.tvRemaining) as TextView

    override fun renderItem(item: PartialPaymentHistoryItem) {
        // Both listeners are set again on every bind, so a recycled view always reports the item
        // it currently shows.
        detailsView.setOnClickListener {
            clickListener?.invoke(item, Bundle.EMPTY)
        }
        view.setOnClickListener {
            clickListener?.invoke(item, bundleOf("partial_payment_history_action" to true))
        }

        // ProgressBar clamps the value into its 0..max range, so an out-of-range percent shows as
        // empty or full and does not fail.
        progressBar.progress = item.progressPercent
        // formatAmount runs on the raw text before it goes into the template, so the template only
        // adds its surrounding words.
        paidText.text = context.getString(
            R.string.partial_payment_total_paid,
            item.paidText.formatAmount(context)
        )
        remainingText.text = context.getString(
            R.string.partial_payment_payable,
            item.remainingText.formatAmount(context)
        )
    }
}
