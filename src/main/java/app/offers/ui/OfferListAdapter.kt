/*
 * Shows a mixed list of info and offer rows, picks a holder by the item's class, and animates
 * updates with a diff.
 */
package app.offers.ui

import adapter.BaseDelegateAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import ui.diff.ItemsDiffCallback

class OfferListAdapter(listener: (Any, Bundle?) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        delegates.add(InfoItem::class to ::InfoViewHolder)
        delegates.add(OfferItem::class to ::OfferViewHolder)
    }

    fun submitList(items: List<Any>) {
        // The diff compares the list held before replaceItems with the new one. It is dispatched
        // after the swap, so the notifications describe the move from old data to new.
        val diffCallback = ItemsDiffCallback(currentItems(), items)

        val diffResult = DiffUtil.calculateDiff(diffCallback)
        replaceItems(items)
        diffResult.dispatchUpdatesTo(this)
    }

    companion object
}
