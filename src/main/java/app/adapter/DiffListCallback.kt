/*
 * Tells DiffUtil how to match the rows of an old and a new detail list. An item stays the same row
 * when its class matches, and the row is rebound unless the two values are equal. Both lists stay
 * fixed for one diff, and positions outside either list compare as different.
 */
package app.adapter

import decorations.PushItemsItem
import detailitems.TextItem
import app.detail.items.ButtonVO
import app.detail.items.DateAndUinItem
import detailitems.AddressItem
import listitems.DividerItem
import app.detail.items.DocumentItem
import app.detail.items.HeaderLoadingModel
import app.detail.items.HeaderVO
import app.detail.items.KeyValueVO
import app.detail.items.MapAndPhotosVO
import app.detail.items.MapItem
import app.detail.items.MoveToPaidItem
import detailitems.NoteItem
import app.detail.items.TitleModel
import androidx.recyclerview.widget.DiffUtil

class DiffListCallback constructor(
        private val oldList: List<Any>,
        private val newList: List<Any>
) : DiffUtil.Callback() {

    // Contents are compared by equality only for the listed item types; any other type is always rebound.
    override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
    ): Boolean {
        // getOrNull gives null for a position outside the list, which falls through to false
        // rather than throwing.
        val oldItem: Any? = oldList.getOrNull(oldItemPosition)
        val newItem: Any? = newList.getOrNull(newItemPosition)
        if (oldItem != null && newItem != null) {
            // Checking the exact class first keeps a subclass and its parent from being compared
            // by equals through the is checks below.
            if (oldItem.javaClass != newItem.javaClass) return false
            // Example: if the old and new HeaderVO at paired rows are equal, this returns true and
            // the row is left alone. If they differ, DiffUtil reports a change for that row.
            if (oldItem is HeaderVO && newItem is HeaderVO) return oldItem == newItem
            if (oldItem is DateAndUinItem && newItem is DateAndUinItem) return oldItem == newItem
            if (oldItem is TitleModel && newItem is TitleModel) return oldItem == newItem
            if (oldItem is AddressItem && newItem is AddressItem) return oldItem == newItem
            if (oldItem is KeyValueVO && newItem is KeyValueVO) return oldItem == newItem
            if (oldItem is MoveToPaidItem && newItem is MoveToPaidItem) return oldItem == newItem
            if (oldItem is MapAndPhotosVO && newItem is MapAndPhotosVO) return oldItem == newItem
            if (oldItem is MapItem && newItem is MapItem) return oldItem == newItem
            if (oldItem is PushItemsItem && newItem is PushItemsItem) return oldItem == newItem
            if (oldItem is NoteItem && newItem is NoteItem) return oldItem == newItem
            if (oldItem is DocumentItem && newItem is DocumentItem) return oldItem == newItem
            if (oldItem is ButtonVO && newItem is ButtonVO) return oldItem == newItem
            if (oldItem is HeaderLoadingModel && newItem is HeaderLoadingModel) return oldItem == newItem
            if (oldItem is DividerItem && newItem is DividerItem) return oldItem == newItem
            if (oldItem is TextItem && newItem is TextItem) return oldItem == newItem

            // Same-class items of any other type, such as DisputeItem or ProgressItem, land here
            // and are reported changed on every diff.
            return false
        }
        return false
    }

    // Items at two positions count as the same item when they have the same type.
    override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
    ): Boolean {
        val oldItem: Any? = oldList.getOrNull(oldItemPosition)
        val newItem: Any? = newList.getOrNull(newItemPosition)
        if (oldItem != null && newItem != null) {
            // With class alone as identity, DiffUtil pairs rows by type and order. For example,
            // old [NoteItem, ButtonVO] and new [ButtonVO] pairs the two ButtonVO rows and removes
            // the NoteItem row rather than changing it.
            return oldItem.javaClass == newItem.javaClass
        }
        return false
    }

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size
}
