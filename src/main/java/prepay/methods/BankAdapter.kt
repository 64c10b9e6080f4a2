/*
 * Lists bank rows and updates them by diff rather than by a full refresh.
 */
package prepay.methods

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import adapter.BaseDelegateAdapter
import ui.diff.ItemsDiffCallback

class BankAdapter(listener: (Any, Bundle) -> Unit) :
    BaseDelegateAdapter(listener) {

    init {
        delegates.run {
            add(BankItem::class to ::BankViewHolder)
        }
    }

    fun submitItems(items: List<BankItem>) {
        // The diff runs before setItems replaces the old list and is dispatched after it, so the
        // rows it notifies bind the new data.
        val diff = DiffUtil.calculateDiff(ItemsDiffCallback(currentItems(), items))
        replaceItems(items)
        diff.dispatchUpdatesTo(this)
    }
}
