/*
 * Renders a fixed-text button row. A tap sends REPORT_BANKRUPTCY_OR_EMIGRATION with an empty
 * Bundle to the listener.
 */
package app.detail.items

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import adapter.BaseViewHolder
import ru.syredex.android.R

class ButtonViewHolder2(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int
        get() = R.layout.list_item_button_2

    private val textView = findView<TextView>(R.id.text)

    /**
     * dataItem is never read, so any object can be bound to this holder.
     */
    override fun bind(dataItem: Any) {
        textView.setText(R.string.detail_bankruptcy_or_emigration)

        itemView.setOnClickListener(this::onButtonClick)
    }

    private fun onButtonClick(view: View) {
        listener?.invoke(REPORT_BANKRUPTCY_OR_EMIGRATION, Bundle.EMPTY)
    }

    companion object {
        /**
         * The action code the listener receives when this row is tapped.
         */
        const val REPORT_BANKRUPTCY_OR_EMIGRATION = 3
    }
}
