/*
 * A RecyclerView adapter that pairs SimpleItem and ProgressItem with their view holders through
 * the base delegate adapter. updateItems replaces the whole list, and DiffUtil reports only the
 * positions that changed.
 */
package list.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.items.ItemViewHolder
import app.items.LoadingViewHolder
import app.items.ProgressItem
import app.items.SimpleItem
import delegates.delegateOf
import adapter.BaseDelegateAdapter
import ui.diff.ItemsDiffCallback
import ui.list.ListItemHolder

open class DelegateListAdapter(
    listener: (item: Any, view: View?) -> Unit
) : BaseDelegateAdapter(listener) {

    /**
     * Each registration pairs an item class with a factory that builds a holder from the parent
     * ViewGroup.
     */
    init {
        delegates += delegateOf(SimpleItem::class, fun(parent: ViewGroup): ItemViewHolder {
            return ItemViewHolder(parent)
        })
        delegates += delegateOf(ProgressItem::class, fun(parent: ViewGroup): LoadingViewHolder {
            return LoadingViewHolder(parent)
        })
        delegates += delegateOf(SimpleItem::class, fun(parent: ViewGroup): ListItemHolder {
            return ListItemHolder(parent)
        })
    }

    fun updateItems(items: List<Any>) {
        // The diff is taken against currentItems() before replaceItems replaces them. Done afterwards,
        // both sides would be the new list and no change would be found.
        val diffResult = DiffUtil.calculateDiff(ItemsDiffCallback(currentItems(), items))
        replaceItems(items)
        // Updates are dispatched only after the new list is stored, so rebinding of the changed
        // positions reads the new items.
        diffResult.dispatchUpdatesTo(this)
    }
}
