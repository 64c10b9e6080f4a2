/*
 * Search list adapter that maps each result item class to its holder and applies new lists by
 * diffing them against the current ones, the same way FeedAdapter does.
 */
package app.search2

import adapter.BaseDelegateAdapter
import feed.vehicleplates.ActionItemHolder
import listitems.ListHeaderItem
import organizationitems.EmptyItem
import organizationitems.HintItem
import organizationitems.OrganizationItem
import organizationitems.OrganizationMapper
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import ui.diff.ItemsDiffCallback

class SearchResultAdapter(listener: (Any, Bundle?) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        // Classes and holders pair one to one; for example, an ErrorItem is drawn by
        // NotFoundHolder and an EmptyItem by ActionButtonHolder.
        delegates.add(OrganizationItem::class to ::OrganizationHolder)
        delegates.add(HintItem::class to ::PlaceholderHolder)
        delegates.add(ErrorItem::class to ::NotFoundHolder)
        delegates.add(EmptyItem::class to ::ActionButtonHolder)
        delegates.add(ListHeaderItem::class to ::ActionItemHolder)
        delegates.add(OrganizationMapper::class to ::SpacerHolder)
    }

    fun submitList(items: List<Any>) {
        // currentItems is read for the diff before updateItems swaps in the new list, which keeps
        // the dispatched changes correct.
        DiffUtil.calculateDiff(ItemsDiffCallback(currentItems(), items)).apply {
            replaceItems(items)
            dispatchUpdatesTo(this@SearchResultAdapter)
        }
    }

    companion object
}
