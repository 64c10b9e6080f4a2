/*
 * Shows a banner text as an underlined link. A tap reports the item with its action under the
 * shared action key.
 */
package app.banner

import adapter.BaseViewHolder
import android.graphics.Paint
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import ru.syredex.android.R

/** An underlined text; a tap reports the item with its action. */
class BannerLinkHolder(parent: ViewGroup) : BaseViewHolder<BannerLinkItem>(parent) {

    override val layoutId: Int = R.layout.item_banner_text

    private val text: TextView = findView(R.id.text)

    override fun bind(item: BannerLinkItem) {
        text.text = item.text
        // OR keeps the text's other paint flags, and setting the flag again on rebind changes
        // nothing.
        text.paintFlags = text.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        itemView.setOnClickListener {
            listener?.invoke(item, bundleOf(BannerButtonHolder.ARG_ACTION to item.action))
        }
    }
}
