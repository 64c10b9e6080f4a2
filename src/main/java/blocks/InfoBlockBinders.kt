/*
 * Helpers that the feed's info-block cards call to style a background, wire an action button and
 * wire a whole-item click. Each either forwards to shared ui or feed helpers or sets button state
 * directly, and clicks are reported through the holder's listener.
 */
package blocks

import adapter.BaseViewHolder
import analytics.AnalyticsManager
import android.view.View
import android.widget.Button
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.view.isVisible
import app.ui.bindBackground
import app.ui.setBackgroundTint
import feed.items.ARG_ACTION
import feed.items.bindAction
import viewobject.CardIdentity

/** Binders shared by the feed's info-block cards. */
object InfoBlockBinders {

    /**
     * Forwards both optional colors and the radius resource unchanged to bindBackground.
     */
    fun setGradientBackground(view: View, @ColorInt background1: Int?, @ColorInt background2: Int?, @DimenRes radiusRes: Int) =
        bindBackground(view, background1, background2, radiusRes)

    /** Shows the button only with a text and an action; a tap logs the card's event and reports the item with [action]. */
    fun bindActionButton(
        button: Button,
        holder: BaseViewHolder<*>,
        analytics: AnalyticsManager,
        item: CardIdentity,
        text: String?,
        @ColorInt textColor: Int?,
        @ColorInt color: Int?,
        action: String?,
        title: String?
    ) {
        button.isVisible = !text.isNullOrBlank() && !action.isNullOrBlank()
        // The text is assigned even when the button stays hidden.
        button.text = text
        // A null color leaves the button's existing text color or tint as it is.
        textColor?.let { button.setTextColor(it) }
        color?.let { button.setBackgroundTint(it) }
        button.setOnClickListener {
            // Logging happens only when the item carries an event; the title is sent even if null.
            item.event?.let { analytics.logEvent(it, mapOf("title" to title)) }
            // Nothing is reported when the holder has no listener; otherwise the bundle carries
            // the action under ARG_ACTION plus the title.
            holder.listener?.invoke(item, androidx.core.os.bundleOf(ARG_ACTION to action, "title" to title))
        }
    }

    /**
     * Forwards to the holder's bindAction with the action and title passed in.
     */
    fun bindItemClick(holder: BaseViewHolder<*>, analytics: AnalyticsManager, item: CardIdentity, title: String?, action: String) =
        holder.bindAction(analytics, item, title, action)
}
