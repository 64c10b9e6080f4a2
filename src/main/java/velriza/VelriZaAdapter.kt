/*
 * Shows BankListItem rows in a RecyclerView and updates them through DiffUtil, while the base
 * adapter passes row clicks to the listener.
 */
package velriza

import adapter.BaseDelegateAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import ui.diff.ItemsDiffCallback

class VelriZaAdapter(listener: (item: Any, args: Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        // Maps each BankListItem to a view holder created by the BankViewHolder constructor.
        delegates.add(BankListItem::class to ::BankViewHolder)
    }

    fun submitList(items: List<BankListItem>) {
        // The diff compares the old list with the new one, so it must be computed before items is
        // replaced.
        val diffResult = DiffUtil.calculateDiff(ItemsDiffCallback(currentItems(), items))
        replaceItems(items)

        diffResult.dispatchUpdatesTo(this)
    }
}
