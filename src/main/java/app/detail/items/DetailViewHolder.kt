/*
 * Shows an AddressItem as a two-line row, with the division above the address. A long press sends
 * code 7 to the listener, with the address under "extra_value".
 */
package app.detail.items

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import adapter.BaseViewHolder
import detailitems.AddressItem
import ru.syredex.android.R

class DetailViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int
        get() = R.layout.list_item_text2

    private val titleView = findView<TextView>(R.id.title)
    private val subtitleView = findView<TextView>(R.id.subtitle)

    override fun bind(dataItem: Any) {
        val item = dataItem as AddressItem

        titleView.text = item.division
        subtitleView.text = item.address

        itemView.setOnLongClickListener {
            listener?.invoke(
                    7,
                    bundleOf("extra_value" to item.address)
            )
            // Returning true consumes the long press, so no ordinary click follows it.
            return@setOnLongClickListener true
        }
    }
}
