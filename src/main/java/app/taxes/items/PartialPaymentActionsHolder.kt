/*
 * Renders the partial payment actions row with two click targets that share one listener and are
 * told apart only by the payload.
 */
package app.taxes.items

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import adapter.BaseViewHolder
import ru.syredex.android.R
import taxitems.PartialPaymentInfoItem

class PartialPaymentActionsHolder(parent: ViewGroup) :
    BaseViewHolder<PartialPaymentInfoItem>(parent) {

    override val layoutId: Int = R.layout.item_partial_payment_actions

    private val infoView: View = findView(R.id.ivInfo)

    override fun renderItem(item: PartialPaymentInfoItem) {
        // A tap on the row sends an empty Bundle.
        view.setOnClickListener {
            clickListener?.invoke(item, Bundle.EMPTY)
        }
        // The info icon adds partial_payment_info_action = true, which lets the listener tell it
        // apart from a plain row tap on the same item.
        infoView.setOnClickListener {
            clickListener?.invoke(item, bundleOf("partial_payment_info_action" to true))
        }
    }
}
