/*
 * Binds a TransportVO into the transport layout: title and subtitle text, three button callbacks
 * and a row tap. The callbacks are fixed at construction while the id comes from each bound item,
 * so listeners are set again on every bind and a recycled holder reports the id of its current
 * item.
 */
package profileitems

import adapter.BaseViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.syredex.android.R

/**
 * A transport block with share, edit and delete buttons. Each button passes the transport id as
 * the action and its analytics event as eventClick.
 */
class BlockViewHolder(
    parent: ViewGroup,
    private val onShareClick: (action: String, eventClick: String) -> Unit,
    private val onEditClick: (action: String, eventClick: String) -> Unit,
    private val onDeleteClick: (action: String, eventClick: String) -> Unit
) : BaseViewHolder<TransportVO>(parent) {

    override val layoutId: Int = R.layout.item_profile_transport

    override fun bind(item: TransportVO) {
        findView<TextView>(R.id.title).text = item.title
        findView<TextView>(R.id.subtitle).text = item.subtitle
        // For id 42 the share button calls onShareClick("42", "profile_transport_share"); edit and
        // delete send the same "42" with their own event.
        val action = item.id.toString()
        findView<View>(R.id.share).setOnClickListener { onShareClick(action, EVENT_SHARE) }
        findView<View>(R.id.edit).setOnClickListener { onEditClick(action, EVENT_EDIT) }
        findView<View>(R.id.delete).setOnClickListener { onDeleteClick(action, EVENT_DELETE) }
        itemView.setOnClickListener { listener?.invoke(item, Bundle()) }
    }

    private companion object {
        const val EVENT_SHARE = "profile_transport_share"
        const val EVENT_EDIT = "profile_transport_edit"
        const val EVENT_DELETE = "profile_transport_delete"
    }
}
