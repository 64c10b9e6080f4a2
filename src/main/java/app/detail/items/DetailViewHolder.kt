package app.detail.items

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import adapter.BaseViewHolder
import ru.syredex.android.R

class DetailViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {

    override val layoutRes: Int
        get() = R.layout.list_item_text2

    private val titleView = findViewById<TextView>(R.id.title)
    private val subtitleView = findViewById<TextView>(R.id.subtitle)

    override fun bind(dataItem: Any) {
        val item = dataItem as DetailItem

        titleView.text = item.title
        subtitleView.text = item.subtitle

        // Uses the same action 7 as DateUinViewHolder, with the subtitle as extra_value. Returning
        // true consumes the long-click.
        itemView.setOnLongClickListener {
            listener?.invoke(
                    7,
                    bundleOf("extra_value" to item.subtitle)
            )
            return@setOnLongClickListener true
        }
    }
}
