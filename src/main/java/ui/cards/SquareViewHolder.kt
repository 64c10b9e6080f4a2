/*
 * Binds a square card's title, subtitle and image into the shared card binding. A tap passes the
 * model and a bundle holding its action under "action" to the holder's listener, if one is set.
 */
package ui.cards

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.binding2.CardItemBinding
import adapter.BaseViewHolder

class SquareViewHolder(
    parent: ViewGroup
) : BaseViewHolder<SquareVO>(parent) {
    override val layoutId: Int = R.layout.card_item_square

    private val binding = CardItemBinding.bind(itemView)

    override fun bind(item: SquareVO) {
        with(binding) {
            title.setText(item.title)
            sudTitle.setText(item.subTitle)
            image.setImageResource(item.image)

            // Inside with(binding) a bare this is the binding, so the holder is named explicitly.
            itemView.setOnClickListener { v ->
                onItemClick(this@SquareViewHolder, item, v)
            }
        }
    }

    private fun onItemClick(holder: SquareViewHolder, data: SquareVO, view: View) {
        holder.listener?.invoke(data, bundleOf("action" to data.action))
    }
}
