/*
 * Binds a saved card row on the same item_card layout as CardViewHolder. It also fills in the icon
 * and title from the item. The background follows isSelected, and a tap reports the item,
 * including its transactionId, with an empty Bundle.
 */
package ui.items

import adapter.BaseViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.binding2.ItemCardBinding
import ru.syredex.android.R

class SavedCardViewHolder(parent: ViewGroup) : BaseViewHolder<SavedCardVO>(parent) {

    override val layoutId: Int = R.layout.item_card

    private val binding = ItemCardBinding.bind(itemView)

    override fun bind(item: SavedCardVO) = with(binding) {
        root.setBackgroundResource(if (item.isSelected) R.drawable.bg_rounded_rect_border else R.color.white)

        // Expects a drawable resource id, as the annotation on SavedCardVO marks.
        icon.setImageResource(item.iconResId)
        title.setText(item.title)

        itemView.setOnClickListener {
            onCardClick(item, it)
        }
    }

    private fun onCardClick(item: SavedCardVO, view: View) {
        listener?.invoke(item, Bundle.EMPTY)
    }
}
