/*
 * Shows one PayInfoItem as a row. bind casts the item and passes it to bindItem, which sends row
 * clicks to the listener with an empty Bundle and fills the summary and date text views.
 */
package elvenor

import adapter.BaseViewHolder
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.R
import app.ui.DateFormatter
import formatting.formatAmount

class PartialPaymentViewHolder(
    parent: ViewGroup
) : BaseViewHolder(parent) {

    override val layoutRes = R.layout.row_payment

    private val summaryView: TextView = findView(R.id.summary) as TextView
    private val dateView: TextView = findView(R.id.date) as TextView

    override fun bind(item: Any) {
        // Any item other than PayInfoItem throws ClassCastException here.
        bindItem(item as PayInfoItem)
    }

    fun bindItem(item: PayInfoItem) {
        itemView.setOnClickListener {
            listener?.invoke(item, bundleOf())
        }

        val status = item.statusText.orEmpty()
        val amount = item.amount?.formatAmount(context()) ?: ""
        summaryView.text = "$status $amount"

        // A null date writes an empty string, so the view always gets text.
        dateView.text = item.date?.let { DateFormatter.formatDate(viewContext(), it) } ?: ""
    }
}
