/*
 * Displays a mixed list in which each item's class decides which view holder renders it. New
 * contents arrive through submitList, which diffs the old items against the new ones so that only
 * the changed rows are updated.
 */
package ui.list

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import adapter.BaseDelegateAdapter
import app.items.PaymentDataWrapper
import app.items.PaymentInfoViewHolder
import app.items.ToggleItem
import app.items.ToggleViewHolder
import app.list.CardHolder
import app.list.CardItem
import app.list.DividerHolder
import app.list.DividerItem
import app.list.ListHeaderItem
import feed.vehicleplates.ActionItemHolder
import ui.diff.ItemsDiffCallback

class MultiTypeAdapter(listener: (view: View, item: Any) -> Unit) : BaseDelegateAdapter(listener) {

	/**
	 * Each item class is paired with the constructor of its holder. Note that ListHeaderItem is
	 * drawn by ActionItemHolder.
	 */
	init {
		delegates.add(ToggleItem::class to ::ToggleViewHolder)
		delegates.add(CardItem::class to ::CardHolder)
		delegates.add(ListHeaderItem::class to ::ActionItemHolder)
		delegates.add(PaymentDataWrapper::class to ::PaymentInfoViewHolder)
		delegates.add(DividerItem::class to ::DividerHolder)
	}

	fun submitList(items: List<Any>) {
		// The diff is built from currentItems() before replaceItems runs, so it compares the old
		// contents with the new list rather than the new list with itself.
		val diffResult = DiffUtil.calculateDiff(ItemsDiffCallback(this.currentItems(), items))
		replaceItems(items)
		// Updates are dispatched only after the new items are stored, so rebound rows read the new
		// data.
		diffResult.dispatchUpdatesTo(this)
	}
}
