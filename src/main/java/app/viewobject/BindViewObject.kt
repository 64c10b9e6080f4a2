package app.viewobject

import adapter.BaseViewHolder
import analytics.AnalyticsManager
import androidx.core.os.bundleOf

/**
 * Makes the holder's row report a tap: the item's event (if any) goes to [analytics] with the
 * title, action and amount, and the listener gets the item with [EXTRA_ACTION] = [action].
 */
fun BaseViewHolder<*>.bindViewObject(
    analytics: AnalyticsManager,
    item: EventItem,
    title: String,
    action: String,
    amount: Long?,
) {
    itemView.setOnClickListener {
        item.event?.let { event ->
            analytics.logEvent(event, mapOf("title" to title, "action" to action, "amount" to amount))
        }
        listener?.invoke(item, bundleOf(EXTRA_ACTION to action, EXTRA_TITLE to title, EXTRA_AMOUNT to amount))
    }
}

const val EXTRA_ACTION = "extra_action"
const val EXTRA_TITLE = "extra_title"
const val EXTRA_AMOUNT = "extra_amount"
