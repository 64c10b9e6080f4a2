/*
 * Binds a vertical-rectangle card's title, subtitle and image into the shared card binding. A tap
 * sends the model and a bundle holding its action under "action" to the holder's listener, if one
 * is set.
 */
package ui.cards

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.binding2.CardItemBinding
import adapter.BaseViewHolder

class VerticalRectangleViewHolder(
    parent: ViewGroup
) : BaseViewHolder<VerticalRectangleVO>(parent) {
    override val layoutId: Int = R.layout.card_item_vertical

    private val binding = CardItemBinding.bind(itemView)

    override fun bind(item: VerticalRectangleVO) {
        with(binding) {
            title.setText(item.title)
            sudTitle.setText(item.subTitle)
            image.setImageResource(item.image)

            // The holder is named explicitly because a bare this inside with(binding) refers to
            // the binding.
            itemView.setOnClickListener { v ->
                onItemClick(this@VerticalRectangleViewHolder, item, v)
            }
        }
    }

    private fun onItemClick(holder: VerticalRectangleViewHolder, data: VerticalRectangleVO, view: View) {
        holder.listener?.invoke(data, bundleOf("action" to data.action))
    }
}
