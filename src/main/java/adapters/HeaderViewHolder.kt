/*
 * Shows a HeaderItem without binding any of its data; binding only makes the row span all columns
 * of a staggered grid.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import adapter.BaseViewHolder2
import app.binding2.ItemHeaderBinding

internal class HeaderViewHolder(parent: ViewGroup) : BaseViewHolder2<HeaderItem, ItemHeaderBinding>(parent)
{
    override fun createBinding(parent: ViewGroup): ItemHeaderBinding =
            ItemHeaderBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: HeaderItem)
    {
        updateFullSpan()
    }

    private fun updateFullSpan()
    {
        val layoutParams = holder.itemView.layoutParams
        // Only a staggered grid's params carry a full-span flag, so under any other layout manager
        // this check fails and the row is left as is.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams)
        {
            layoutParams.isFullSpan = true
        }
    }
}
