/*
 * Lists plate and action rows by mapping each item class to its holder factory. It replaces the
 * list by diffing the old items against the new ones.
 */
package feed.vehicleplates

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import adapter.BaseDelegateAdapter
import ui.diff.ItemsDiffCallback

class PlatesAdapter(
    listener: (Any, args: Bundle) -> Unit,
) : BaseDelegateAdapter(listener) {

    init {
        delegates.add(Pair(VehiclePlateItem::class, PlateHolderFactory))
        delegates.add(Pair(ActionItem::class, ActionHolderFactory))
    }

    fun submitItems(items: List<Any>) {
        val stableItems = items
        // The diff must read currentItems before updateItems replaces them, and the updates are
        // dispatched only after the new list is in place.
        val differResult = DiffUtil.calculateDiff(ItemsDiffCallback(currentItems(), stableItems))
        replaceItems(stableItems)
        differResult.dispatchUpdatesTo(this)
    }
}
