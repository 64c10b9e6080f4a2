/*
 * Shows a NoteItem's text in a single TextView. The row handles no clicks.
 */
package app.detail.items

import android.view.ViewGroup
import android.widget.TextView
import adapter.BaseViewHolder
import detailitems.NoteItem
import ru.syredex.android.R

class TextViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int
        get() = R.layout.list_item_text

    private val textView = findView<TextView>(R.id.section_text)

    override fun bind(dataItem: Any) {
        // Binding any object other than a NoteItem throws ClassCastException here.
        val item = dataItem as NoteItem

        textView.text = item.text
    }
}
