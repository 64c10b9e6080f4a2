/*
 * Shows a banner text in the item's colour, or in the layout's colours when the item has none.
 */
package app.banner

import adapter.BaseViewHolder
import android.view.ViewGroup
import android.widget.TextView
import ru.syredex.android.R

class BannerTextHolder(parent: ViewGroup) : BaseViewHolder<BannerTextItem>(parent) {

    override val layoutId: Int = R.layout.item_banner_text

    private val text: TextView = findView(R.id.text)

    /**
     * Captured once at creation, so an item without a colour gets the original colours back, not
     * the previous item's.
     */
    private val defaultTextColors = text.textColors

    override fun bind(item: BannerTextItem) {
        text.text = item.text
        item.textColor?.let { text.setTextColor(it) } ?: text.setTextColor(defaultTextColors)
    }
}
