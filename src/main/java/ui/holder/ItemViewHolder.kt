/*
 * Shows one IconTextItem as a row built from item_icon_text, putting the item's icon resource in
 * the image view and its text in the title.
 */
package ui.holder

import android.view.ViewGroup
import app.binding2.ItemIconTextBinding
import adapter.BaseViewHolder
import ru.syredex.android.R

class ItemViewHolder(parent: ViewGroup) : BaseViewHolder<IconTextItem>(parent) {

    override val layoutId = R.layout.item_icon_text
    
    /**
     * The binding wraps the view inflated for layoutId, so both must refer to the same layout.
     */
    private val binding = ItemIconTextBinding.bind(itemView)

    override fun bind(item: IconTextItem) {
        binding.icon.setImageResource(item.icon)
        binding.title.setText(item.text)
    }
}
