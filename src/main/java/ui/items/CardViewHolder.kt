/*
 * Binds a plain card row whose background is bordered when selected and white otherwise. A tap on
 * the whole row reports the item with an empty Bundle. Both the background and the listener are
 * set on every bind, so a reused holder always reflects and reports its current item.
 */
package ui.items

import adapter.BaseViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.binding2.ItemCardBinding
import ru.syredex.android.R

class CardViewHolder(parent: ViewGroup) : BaseViewHolder<CardVO>(parent) {

    override val layoutId: Int = R.layout.item_card

    private val binding = ItemCardBinding.bind(itemView)

    override fun bind(item: CardVO) = with(binding) {
        root.setBackgroundResource(if (item.isSelected) R.drawable.bg_rounded_rect_border else R.color.white)

        itemView.setOnClickListener {
            onCardClick(item, it)
        }
    }

    private fun onCardClick(item: CardVO, view: View) {
        listener?.invoke(item, Bundle.EMPTY)
    }
}
