package app.banner

import adapter.BaseViewHolder
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import ru.syredex.android.R

/** Shows a [FineItem] by its type; a tap reports the item with its url as the widget's action. */
class TaxLimitBlockItem(parent: ViewGroup) : BaseViewHolder<FineItem>(parent) {

    override val layoutId: Int = R.layout.item_fine_banner

    private val title: TextView = findView(R.id.title)

    override fun bind(item: FineItem) {
        title.text = item.type
        itemView.setOnClickListener { listener?.invoke(item, bundleOf(ARG_URL to item.url)) }
    }

    companion object {
        const val ARG_URL = "widget_action"
    }
}
