/*
 * Shows one PayInfoItem as a row. bind casts the item and passes it to bindItem, which sends row
 * clicks to the listener with an empty Bundle and fills the summary and date text views.
 */
package elvenor

import adapter.BaseViewHolder
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import payinfo.PayInfoItem
import ru.syredex.android.R
import app.ui.DateFormatter
import extensions.formatAmount

class PartialPaymentViewHolder(
    parent: ViewGroup
) : BaseViewHolder<PayInfoItem>(parent) {

    override val layoutId = R.layout.row_payment

    private val summaryView: TextView by lazy { findView<TextView>(R.id.summary) }
    private val dateView: TextView by lazy { findView<TextView>(R.id.date) }

    override fun bind(item: PayInfoItem) {
        // Any item other than PayInfoItem throws ClassCastException here.
        bindItem(item)
    }

    fun bindItem(item: PayInfoItem) {
        itemView.setOnClickListener {
            listener?.invoke(item, bundleOf())
        }

        val status = item.purpose.orEmpty()
        val amount = item.paySum?.let { formatAmount(it, context.resources) } ?: ""
        summaryView.text = "$status $amount"

        // A null date writes an empty string, so the view always gets text.
        dateView.text = item.date?.let { DateFormatter.formatDate(it, "yyyy-MM-dd", "dd.MM.yyyy") } ?: ""
    }
}
