/*
 * Shows a no-results message for an ErrorItem followed by a sentence with a tappable phrase.
 * Tapping it sends the item and a prefilled message to the listener.
 */
package app.search2

import adapter.BaseViewHolder
import ru.syredex.android.R
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.ui.linkifySubstring

class NotFoundHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    override val layoutId: Int get() = R.layout.item_search_not_found

    private val messageView = findView(R.id.not_found_text) as TextView
    private val actionView = findView(R.id.not_found_action_text) as TextView

    override fun bind(item: Any) {
        bindItem(item as ErrorItem)
    }

    fun bindItem(item: ErrorItem) {
        // A null message falls back to the generic not-found string, and that same text is later
        // embedded in the content sent on tap.
        val message = item.message ?: context.getString(R.string.search_not_found)
        messageView.text = message
        val actionText = context.getString(R.string.action_clarify_query)
        val spannedText = context.getString(R.string.not_found_action, actionText)

        // Only the actionText portion of spannedText becomes clickable. The click builds content
        // from the shown message and the item's query and passes it under the key "message".
        actionView.linkifySubstring(spannedText, actionText) {
            val content = context.getString(R.string.clarify_query_message, message, item.query)
            listener?.invoke(item, bundleOf("message" to content))
        }
    }
}
