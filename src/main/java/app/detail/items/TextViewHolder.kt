package app.detail.items

import android.view.ViewGroup
import android.widget.TextView
import adapter.BaseViewHolder
import ru.syredex.android.R

class TextViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {

    override val layoutRes: Int
        get() = R.layout.list_item_text

    private val textView = findViewById<TextView>(R.id.section_text)

    /**
     * dataItem must be a TextItem, otherwise the cast throws.
     */
    override fun bind(dataItem: Any) {
        val item = dataItem as TextItem

        textView.text = item.text
    }
}
