/*
 * Shows the add-document row: the title always comes from a string resource, not from the item,
 * and a tap anywhere on the row passes the bound AddTransportItem to the adapter's click handler.
 */
package app.viewholders

import adapter.BaseViewHolder
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ru.syredex.android.R
import organizationitems.AddTransportItem
import ru.syredex.android.common.ui.widget.AddDocumentLayout

class AddDocumentViewHolder(private val parentView: ViewGroup) : BaseViewHolder<Any?>(parentView) {

    private val addDocumentView = findView(R.id.layout_add_document) as AddDocumentLayout

    override val layoutId: Int get() = R.layout.item_add_transport

    override fun bind(item: Any?) {
        bind(item as AddTransportItem)
    }

    fun bind(item: AddTransportItem) {
        addDocumentView.title = context.getString(R.string.add_document_title)
        itemView.setOnClickListener { view -> handleClick(this, item, view) }
    }

    private fun handleClick(
        holder: AddDocumentViewHolder,
        item: AddTransportItem,
        view: View
    ) {
        // Nothing happens when no click handler is set; otherwise an empty bundle goes with the
        // item.
        holder.listener?.invoke(item, bundleOf())
    }
}
