/*
 * Shows a DateAndUinItem's title and subtitle. A long press sends code 7 to the listener with the
 * item's number and event resource.
 */
package app.detail.items

import android.view.ViewGroup
import android.widget.TextView
import adapter.BaseViewHolder
import androidx.core.os.bundleOf
import ru.syredex.android.R

class DateUinViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int
        get() = R.layout.list_item_text2_fees

    private val titleView = findView<TextView>(R.id.title)
    private val subtitleView = findView<TextView>(R.id.text_subtitle)

    override fun bind(dataItem: Any) {
        val item = dataItem as DateAndUinItem

        titleView.text = item.title
        subtitleView.text = item.subtitle

        // The number is not displayed anywhere in the row; the listener gets it only through this
        // bundle.
        itemView.setOnLongClickListener {
            listener?.invoke(
                    7,
                    bundleOf("extra_value" to item.number, "extra_event" to item.event)
            )
            // Returning true consumes the long press, so it does not also count as a click.
            return@setOnLongClickListener true
        }
    }
}
