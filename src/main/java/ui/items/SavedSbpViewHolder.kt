/*
 * Binds a saved SBP bank row with a fixed SBP icon and the bank name as its title. It inflates
 * item_saved_sbp but binds that view with ItemCardBinding, so the layout must contain the same
 * icon and title views. A tap reports the item with an empty Bundle.
 */
package ui.items

import adapter.BaseViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.binding2.ItemCardBinding
import ru.syredex.android.R

class SavedSbpViewHolder(parent: ViewGroup) : BaseViewHolder<SavedSbpVO>(parent) {

    override val layoutId: Int = R.layout.item_saved_sbp

    private val binding = ItemCardBinding.bind(itemView)

    override fun bind(item: SavedSbpVO) = with(binding) {
        root.setBackgroundResource(if (item.isSelected) R.drawable.bg_rounded_rect_border else R.color.white)

        icon.setImageResource(R.drawable.ic_card_sbp)

        title.text = item.bank.name
        // This is the TextView's own selected state, not the item's; it lets marquee scrolling run
        // if the layout uses that ellipsize mode.
        title.isSelected = true

        itemView.setOnClickListener {
            onCardClick(item, it)
        }
    }

    private fun onCardClick(item: SavedSbpVO, view: View) {
        listener?.invoke(item, Bundle.EMPTY)
    }
}
