/*
 * Search row with a single button; tapping it sends the bound EmptyItem to the listener with an
 * empty bundle.
 */
package app.search2

import adapter.BaseViewHolder
import ru.syredex.android.R
import organizationitems.EmptyItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf

class ActionButtonHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    override val layoutId: Int get() = R.layout.item_search_action

    private val actionButton: View = findView(R.id.item_action)

    override fun bind(item: Any) {
        // The cast is unchecked, so only EmptyItem may be routed to this holder.
        bindItem(item as EmptyItem)
    }

    fun bindItem(item: EmptyItem) {
        // The click handler is replaced on every bind, so a recycled row reports the item it
        // currently shows.
        actionButton.setOnClickListener { onButtonClick(item, it) }
    }

    private fun onButtonClick(item: EmptyItem, view: View) {
        listener?.invoke(item, bundleOf())
    }
}
