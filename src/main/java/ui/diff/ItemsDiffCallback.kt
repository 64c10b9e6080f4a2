/*
 * Compares two item lists. a needs equal items at both positions, b only needs the same runtime
 * class, and d and e give the new and old sizes.
 */
package ui.diff

import androidx.recyclerview.widget.DiffUtil

class ItemsDiffCallback(private val oldItems: List<Any>, private val newItems: List<Any>) : DiffUtil.Callback() {
    override fun a(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun b(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition].javaClass == newItems[newItemPosition].javaClass

    override fun d() = newItems.size

    override fun e() = oldItems.size
}
