/*
 * Displays a mixed list in which each item's class decides which view holder renders it. New
 * contents arrive through submitList, which diffs the old items against the new ones so that only
 * the changed rows are updated.
 */
package ui.list

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.adapter.BaseDelegateAdapter
import app.items.PaymentDataWrapper
import app.items.PaymentInfoViewHolder
import app.items.ToggleItem
import app.items.ToggleViewHolder
import app.list.ActionItemHolder
import app.list.CardHolder
import app.list.CardItem
import app.list.DividerHolder
import app.list.DividerItem
import app.list.ListHeaderItem
import ui.diff.ItemsDiffCallback

class MultiTypeAdapter(listener: (view: View, item: Any) -> Unit) : BaseDelegateAdapter(listener) {

	/**
	 * Each item class is paired with the constructor of its holder. Note that ListHeaderItem is
	 * drawn by ActionItemHolder.
	 */
	init {
		delegates().register(ToggleItem::class to ::ToggleViewHolder)
		delegates().register(CardItem::class to ::CardHolder)
		delegates().register(ListHeaderItem::class to ::ActionItemHolder)
		delegates().register(PaymentDataWrapper::class to ::PaymentInfoViewHolder)
		delegates().register(DividerItem::class to ::DividerHolder)
	}

	fun submitList(items: List<*>) {
		// The diff is built from currentItems() before updateItems runs, so it compares the old
		// contents with the new list rather than the new list with itself.
		val diffResult = DiffUtil.calculateDiff(ItemsDiffCallback(this.currentItems(), items))
		updateItems(items)
		// Updates are dispatched only after the new items are stored, so rebound rows read the new
		// data.
		diffResult.dispatchUpdatesTo(this)
	}
}
