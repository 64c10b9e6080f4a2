/*
 * Compares two item lists. areContentsTheSame needs equal items at both positions, areItemsTheSame
 * only needs the same runtime class, and getNewListSize and getOldListSize give the sizes.
 */
package ui.diff

import androidx.recyclerview.widget.DiffUtil

class ItemsDiffCallback(private val oldItems: List<*>, private val newItems: List<*>) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition]?.javaClass == newItems[newItemPosition]?.javaClass

    override fun getNewListSize() = newItems.size

    override fun getOldListSize() = oldItems.size
}
