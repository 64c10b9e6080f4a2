/*
 * Shows a CardItem as a row whose clickArea passes the item to the adapter's listener with an
 * empty Bundle, and stretches the row across every column of a staggered grid.
 */
package adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import adapter.BaseViewHolder2
import app.binding2.ItemClickableBinding
import app.list.CardItem

internal class ClickableItemViewHolder(parent: ViewGroup) : BaseViewHolder2<CardItem, ItemClickableBinding>(parent)
{
    override fun createBinding(parent: ViewGroup): ItemClickableBinding =
            ItemClickableBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: CardItem)
    {
        // The listener is set again on every bind, so a recycled holder reports the item it shows
        // now and not the one it showed before.
        binding.clickArea.setOnClickListener {
            listener?.invoke(item, Bundle.EMPTY)
        }
        updateFullSpan()
    }

    private fun updateFullSpan()
    {
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams)
        {
            layoutParams.isFullSpan = true
        }
    }
}
