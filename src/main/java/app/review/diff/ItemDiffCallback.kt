package app.review.diff

import androidx.recyclerview.widget.DiffUtil

/** Rows of a nested list: the same class is the same row, equal values the same content. */
class ItemDiffCallback(
    private val oldItems: List<*>,
    private val newItems: List<*>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition]?.javaClass == newItems[newItemPosition]?.javaClass

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
