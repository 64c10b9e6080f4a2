/*
 * Shows one payment method row with a title and an icon, and reports taps to the adapter listener.
 * Taps on the row and on the delete button both send the item, with an is_delete flag in a bundle.
 */
package prepay.methods

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import ru.syredex.android.R
import ru.syredex.android.prepay.PrepayPresenter
import adapter.BaseViewHolder

class PrepayViewHolder(parent: ViewGroup) :
    BaseViewHolder<Any>(parent) {

    override val layoutId = R.layout.item_prepay_method

    private val titleView = findView<TextView>(R.id.text_text)
    private val iconView = findView<ImageView>(R.id.icon_image)
    private val deleteButton = findView<ImageView>(R.id.delete_button)

    override fun bind(item: Any) {
        bindItem(item as PrepayItem)
    }

    fun bindItem(item: PrepayItem) {
        setupListeners(item)
        titleView.text = item.title
        iconView.setImageResource(item.iconRes)

        // Only CARD_RECURRING methods show the delete button; GONE, not INVISIBLE, removes its
        // space from the row.
        deleteButton.visibility = if (item.paymentMethod == PrepayPresenter.PaymentMethodKind.CARD_RECURRING ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Listeners are set again on every bind, so a recycled holder reports the item it shows now,
     * not an earlier one.
     */
    private fun setupListeners(item: PrepayItem) {
        itemView.apply {
            setOnClickListener {
                listener?.invoke(
                    item,
                    bundleOf("is_delete" to false)
                )
            }
        }

        deleteButton.apply {
            setOnClickListener {
                listener?.invoke(
                    item,
                    bundleOf("is_delete" to true)
                )
            }
        }
    }
}
