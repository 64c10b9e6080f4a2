/*
 * Maps each card model class to the holder that draws it. It replaces the list through a diff, so
 * RecyclerView is told only the rows that changed.
 */
package ui.cards

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import ui.diff.ItemsDiffCallback
import adapter.BaseDelegateAdapter

class CardItemAdapter(listener: (Any, Bundle?) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        delegates.add(HorizontalRectangleVO::class to ::HorizontalRectangleViewHolder)
        delegates.add(VerticalRectangleVO::class to ::VerticalRectangleViewHolder)
        delegates.add(SquareVO::class to ::SquareViewHolder)
    }

    companion object

    fun submitList(items: MutableList<Any>) {
        val diff = DiffUtil.calculateDiff(
            ItemsDiffCallback(
                oldList = this.items,
                newList = items
            )
        )
        // The diff is computed first, while this.items still holds the old list. The updates are
        // dispatched only after the new items are stored.
        setItems(items)
        diff.dispatchUpdatesTo(this)
    }
}
