/*
 * Renders a two-sided toggle row where exactly one side gets the bordered background: isSelected
 * true borders the card side, false borders the sbp side. Tapping a side never changes isSelected
 * here. It reports the same item with "is_card_selected" set to true or false and leaves the
 * update to the listener's owner.
 */
package ui.items

import adapter.BaseViewHolder
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.binding2.ItemSbpCardBinding
import ru.syredex.android.R

class SbpCardViewHolder(parent: ViewGroup) : BaseViewHolder<CardAndSbpVO>(parent) {

    override val layoutId: Int = R.layout.item_sbp_card

    private val binding = ItemSbpCardBinding.bind(itemView)

    override fun bind(item: CardAndSbpVO) = with(binding) {
        card.root.setBackgroundResource(if (item.isSelected) R.drawable.bg_rounded_rect_border else R.color.white)
        // The opposite condition to the line above keeps exactly one side bordered; both branches
        // reset the background, so a recycled holder keeps no stale border.
        sbp.root.setBackgroundResource(if (!item.isSelected) R.drawable.bg_rounded_rect_border else R.color.white)
        card.root.setOnClickListener { onSelectClick(item = item, view = it) }
        sbp.root.setOnClickListener { onDeselectClick(item = item, view = it) }
    }

    private fun onSelectClick(item: CardAndSbpVO, view: View) = listener?.invoke(item, bundleOf("is_card_selected" to true))

    private fun onDeselectClick(item: CardAndSbpVO, view: View) = listener?.invoke(item, bundleOf("is_card_selected" to false))
}
