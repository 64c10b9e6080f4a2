package adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import recycler.BaseViewHolder
import app.binding2.ItemClickableBinding

internal class ClickableItemViewHolder(parent: ViewGroup) : BaseViewHolder<CardItem, ItemClickableBinding>(parent)
{
    override fun createBinding(parent: ViewGroup): ItemClickableBinding =
            ItemClickableBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(item: CardItem)
    {
        // The listener is set again on every bind, so a click reports the item bound most
        // recently.
        binding.clickArea.setOnClickListener {
            clickListener?.invoke(item, Bundle.EMPTY)
        }
        updateFullSpan()
    }

    private fun updateFullSpan()
    {
        // Only staggered grid params have isFullSpan. Other layout managers are left as they are.
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams)
        {
            layoutParams.isFullSpan = true
        }
    }
}
