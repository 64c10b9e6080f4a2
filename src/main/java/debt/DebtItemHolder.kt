/*
 * Binds a separator row and insets it horizontally unless the item asks for full width.
 */
package debt

import adapter.BaseViewHolder
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import ru.syredex.android.R
import separators.DocumentSeparatorItem

class DebtItemHolder(parent: ViewGroup) : BaseViewHolder<DocumentSeparatorItem>(parent) {

    override val layoutId = R.layout.item_debt_separator

    override fun bind(item: DocumentSeparatorItem) {
        // Full-width items get zero margins. Other items get the margin_half dimension, in pixels,
        // on both sides.
        val inset = if (item.fullWidth) 0 else context.resources.getDimensionPixelSize(R.dimen.margin_half)
        (itemView.layoutParams as? MarginLayoutParams)?.let {
            it.marginStart = inset
            it.marginEnd = inset
            // Reassigning layoutParams makes the view request a layout, so the new margins take
            // effect.
            itemView.layoutParams = it
        }
    }
}
