/*
 * Binds an SbpItem row, whose only item-driven part is the bordered or white background. A tap on
 * the row reports the item with an empty Bundle. The listener is replaced on each bind, so a
 * recycled holder never reports a previous item.
 */
package ui.items

import adapter.BaseViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.binding2.ItemSingleChoiceBinding
import ru.syredex.android.R

class SingleChoiceViewHolder(parent: ViewGroup) : BaseViewHolder<SbpItem>(parent) {

    override val layoutId: Int = R.layout.item_single_choice

    private val binding = ItemSingleChoiceBinding.bind(itemView)

    override fun bind(item: SbpItem) = with(binding) {
        root.setBackgroundResource(if (item.isSelected) R.drawable.bg_rounded_rect_border else R.color.white)

        itemView.setOnClickListener {
            onItemClick(item, it)
        }
    }

    private fun onItemClick(item: SbpItem, view: View) {
        listener?.invoke(item, Bundle.EMPTY)
    }
}
