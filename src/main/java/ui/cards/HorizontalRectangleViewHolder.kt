/*
 * Binds a horizontal-rectangle card and stretches it across every column of a staggered grid. A
 * tap sends the model and a bundle holding its action under "action" to the holder's listener, if
 * one is set.
 */
package ui.cards

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding2.CardItemBinding
import adapter.BaseViewHolder

class HorizontalRectangleViewHolder(parent: ViewGroup) : BaseViewHolder<HorizontalRectangleVO>(parent) {

    override val layoutId: Int = R.layout.card_item

    private val binding = CardItemBinding.bind(itemView)

    override fun bind(item: HorizontalRectangleVO) {
        setFullSpan()
        binding.title.setText(item.title)
        binding.sudTitle.setText(item.subTitle)
        binding.image.setImageResource(item.image)

        itemView.setOnClickListener { v ->
            onItemClick(this, item, v)
        }
    }

    private fun onItemClick(holder: HorizontalRectangleViewHolder, data: HorizontalRectangleVO, view: View) {
        holder.listener?.invoke(data, bundleOf("action" to data.action))
    }

    private fun setFullSpan() {
        // Under any other layout manager the cast yields null, so the span setting is skipped.
        val layoutParams = viewHolder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        layoutParams?.isFullSpan = true
    }
}
