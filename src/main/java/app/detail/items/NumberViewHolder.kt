/*
 * Shows a NumberItem's number. A tap sends the holder's adapter position to the listener, with the
 * number under "number".
 */
package app.detail.items

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import adapter.BaseViewHolder
import items.NumberItem
import ru.syredex.android.R

class NumberViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int
        get() = R.layout.list_item_text_number

    private val numberView = findView<TextView>(R.id.title)

    override fun bind(dataItem: Any) {
        val item = dataItem as NumberItem

        numberView.text = item.number

        // The first argument here is a position, not a fixed action code like 7 or 13.
        itemView.setOnClickListener {
            listener?.invoke(
                    holder.adapterPosition,
                    bundleOf("number" to item.number)
            )
        }
    }
}
