/*
 * Binds a PaymentDataWrapper into the item_payment_info row. It unwraps the PaymentInfo into title
 * text, description text and formatted amount text.
 */
package app.items

import adapter.BaseViewHolder
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.ui.toAmount
import ru.syredex.android.R
import ru.syredex.android.payment.entities.PaymentInfo

class PaymentInfoViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {
    @LayoutRes
    override val layoutResId = R.layout.item_payment_info
    private val titleView: TextView = findView(R.id.payment_title_view)
    private val subtitleView: TextView = findView(R.id.subtitle_view)
    private val amountView: TextView = findView(R.id.amount_view)

    /**
     * Any object other than a PaymentDataWrapper makes this cast throw.
     */
    override fun bind(`object`: Any) {
        bindItem(`object` as PaymentDataWrapper)
    }

    fun bindItem(item: PaymentDataWrapper) {
        val data: PaymentInfo = item.data

        // Passes data.name as the format argument of the payment_assign string.
        titleView.text = context.getString(R.string.payment_assign, data.name)
        subtitleView.text = data.description
        // Formats the raw amount for display through toAmount, which takes the context.
        amountView.text = data.amount.toAmount(context)
    }
}
