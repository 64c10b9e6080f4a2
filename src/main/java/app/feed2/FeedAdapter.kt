/*
 * Feed list adapter that pairs each item class with the view holder that draws it and applies each
 * new list through a computed diff. The click listener is handed to the base adapter.
 */
package app.feed2

import adapter.BaseDelegateAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.viewholders.AddDocumentViewHolder
import organizationitems.AddTransportItem
import app.viewholders.OrganizationActionViewHolder
import organizationitems.OrganizationInfoItem
import organizationitems.OrganizationItem
import app.viewholders.OrganizationViewHolder
import app.viewholders.PlaceholderViewHolder
import app.viewholders.TransportVO as TransportItem
import app.viewholders.TransportViewHolder
import organizationitems.TransportsHeaderItem
import sorting.TransportSortComparator
import items.TransportSortHolder
import ui.diff.ItemsDiffCallback

class FeedAdapter(listener: (Any, Bundle?) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        // Each line pairs an item class with the constructor of the holder that renders that
        // class.
        delegates.add(OrganizationItem::class to ::OrganizationViewHolder)
        delegates.add(OrganizationInfoItem::class to ::OrganizationActionViewHolder)
        delegates.add(AddTransportItem::class to ::AddDocumentViewHolder)
        delegates.add(TransportsHeaderItem::class to ::PlaceholderViewHolder)
        delegates.add(TransportSortComparator::class to ::TransportSortHolder)
        delegates.add(TransportItem::class to ::TransportViewHolder)
    }

    fun submitList(items: List<Any>) {
        // The diff is computed against currentItems before updateItems replaces them, then
        // dispatched so that only inserted, removed, moved or changed rows update. Computing it
        // after updateItems would compare the new list with itself. calculateDiff runs
        // synchronously on the calling thread.
        DiffUtil.calculateDiff(ItemsDiffCallback(currentItems(), items)).apply {
            replaceItems(items)
            dispatchUpdatesTo(this@FeedAdapter)
        }
    }
}
