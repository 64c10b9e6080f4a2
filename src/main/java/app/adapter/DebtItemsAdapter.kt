/*
 * Shows debt-detail rows by pairing each item class with its view holder, and refreshes the list
 * through a diff against the items already shown.
 */
package app.adapter

import base.BaseAdapter
import adapter.ContactFormViewHolder
import adapter.ContactFormItem
import app.detail.items.InfoItem
import app.detail.items.InfoItemHolder
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import ui.diff.ItemsDiffCallback
import separators.DocumentSeparatorItem
import debt.DebtItemHolder

class DebtItemsAdapter(
    listener: (Int, Bundle) -> Unit
) : BaseAdapter(listener) {

    init {
        register(
            InfoItem::class to { parent -> InfoItemHolder(parent) },
            DocumentSeparatorItem::class to { parent -> DebtItemHolder(parent) },
            ContactFormItem::class to { parent -> ContactFormViewHolder(parent) }
        )
    }

    fun submitItems(items: List<Any>) {
        // Diff against the old list before replaceItems swaps it, then dispatch, so the change
        // notifications match the data the adapter now holds.
        val diffCBack = ItemsDiffCallback(currentItems(), items)
        val diffResult = DiffUtil.calculateDiff(diffCBack)

        replaceItems(items)
        diffResult.dispatchUpdatesTo(this)
    }
}
