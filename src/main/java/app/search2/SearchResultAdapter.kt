/*
 * Search list adapter that maps each result item class to its holder and applies new lists by
 * diffing them against the current ones, the same way FeedAdapter does.
 */
package app.search2

import adapter.BaseDelegateAdapter
import common.ActionItemHolder
import common.ListHeaderItem
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import ui.diff.ItemsDiffCallback

class SearchResultAdapter(listener: (Any, Bundle?) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        // Classes and holders pair one to one; for example, an ErrorItem is drawn by
        // NotFoundHolder and an EmptyItem by ActionButtonHolder.
        delegateManager().add(OrganizationItem::class to ::OrganizationHolder)
        delegateManager().add(HintItem::class to ::PlaceholderHolder)
        delegateManager().add(ErrorItem::class to ::NotFoundHolder)
        delegateManager().add(EmptyItem::class to ::ActionButtonHolder)
        delegateManager().add(ListHeaderItem::class to ::ActionItemHolder)
        delegateManager().add(OrganizationMapper::class to ::SpacerHolder)
    }

    fun submitList(items: List<Any>) {
        // currentItems is read for the diff before updateItems swaps in the new list, which keeps
        // the dispatched changes correct.
        DiffUtil.calculateDiff(ItemsDiffCallback(currentItems, items)).apply {
            updateItems(items)
            dispatchUpdatesTo(this@SearchResultAdapter)
        }
    }

    companion object
}
