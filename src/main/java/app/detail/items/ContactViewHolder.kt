/*
 * Shows a KeyValueVO as a title and value row. A long press anywhere on the row sends the value
 * and the optional event to the listener, under an event code chosen from the item's action type.
 */
package app.detail.items

import ru.syredex.android.R
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import adapter.BaseViewHolder

class ContactViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int get() = R.layout.item_contact

    private val titleView = findView<TextView>(R.id.title)
    private val valueView = findView<TextView>(R.id.value)

    override fun bind(any: Any) {
        any as KeyValueVO
        titleView.setText(any.titleResId)
        valueView.text = any.description
        // The bundle is built once per bind, so a long press always reports the values from the
        // most recent bind.
        val bundle = bundleOf("extra_value" to any.description, "extra_event" to any.event)

        // Covers both ActionType values: COPY maps to 7 and CALL maps to 8.
        val extraEvent = when (any.type) {
            KeyValueVO.ActionType.COPY -> 7
            KeyValueVO.ActionType.CALL -> 8
        }
        itemView.setOnLongClickListener { onValueLongClick(extraEvent, bundle, it) }
    }

    private fun onValueLongClick(extraEvent: Int, bundle: Bundle, it: View): Boolean {
        listener?.invoke(extraEvent, bundle)
        // Returning true marks the long press as consumed.
        return true
    }
}
