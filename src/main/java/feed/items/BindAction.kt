package feed.items

import adapter.BaseViewHolder
import analytics.AnalyticsManager
import androidx.core.os.bundleOf
import com.squareup.picasso.Picasso
import viewobject.CardIdentity

const val ARG_ACTION = "widget_action"
const val ARG_TITLE = "title"

/**
 * A tap on the row reports [item] with its [action] and [title]; images still loading for the row
 * are cancelled first, as the screen the action opens replaces the feed.
 */
fun BaseViewHolder<*>.bindAction(imageLoader: Picasso, item: Any, title: String?, action: String) {
    itemView.contentDescription = title
    itemView.setOnClickListener {
        imageLoader.cancelTag(itemView.context)
        listener?.invoke(item, bundleOf(ARG_ACTION to action, ARG_TITLE to title))
    }
}

/** Like the other [bindAction], and a tap also logs the card's [CardIdentity.event] with its title. */
fun BaseViewHolder<*>.bindAction(analytics: AnalyticsManager, item: CardIdentity, title: String?, action: String) {
    itemView.contentDescription = title
    itemView.setOnClickListener {
        item.event?.let { analytics.logEvent(it, mapOf(ARG_TITLE to title)) }
        listener?.invoke(item, bundleOf(ARG_ACTION to action, ARG_TITLE to title))
    }
}
