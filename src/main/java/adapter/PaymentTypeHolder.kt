/*
 * Payment type row: icon, title and selection state come from the item.
 */
package adapter

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import items.PaymentTypeItem
import ru.syredex.android.R

/** One fuel payment method; the chosen one is marked. */
class PaymentTypeHolder(parent: ViewGroup) : BaseViewHolder<PaymentTypeItem>(parent) {

    override val layoutId: Int = R.layout.item_fuel_payment_type

    override fun bind(item: PaymentTypeItem) {
        findView<ImageView>(R.id.ivIcon).setImageResource(item.iconRes)
        findView<TextView>(R.id.tvTitle).text = item.title
        // The selected state is set on the view and the background is also picked explicitly, so
        // reused rows switch both ways.
        itemView.isSelected = item.isSelected
        itemView.setBackgroundResource(if (item.isSelected) R.drawable.fuel_payment_type_selected else R.drawable.fuel_payment_type_normal)
        // The listener is read when the tap happens, with an empty Bundle as payload.
        itemView.setOnClickListener { listener?.invoke(item, Bundle.EMPTY) }
    }
}
