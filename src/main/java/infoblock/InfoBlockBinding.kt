package infoblock

import adapter.BaseViewHolder
import analytics.AnalyticsManager
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.ui.setBackgroundTint

/**
 * Shows the button with [titleText] in its colours; no text hides it. A tap logs [event] with the
 * block's [title] and [excludedActionsForIgnore], and reports [item] with the button's [action].
 */
fun Button.bindButton(
    holder: BaseViewHolder<*>,
    analyticsManager: AnalyticsManager,
    item: Any,
    action: String?,
    buttonColor: Int?,
    titleText: String?,
    titleColor: Int?,
    title: String?,
    event: String?,
    excludedActionsForIgnore: Map<String, String>
) {
    isVisible = !titleText.isNullOrBlank()
    text = titleText
    titleColor?.let { setTextColor(it) }
    buttonColor?.let { setBackgroundTint(it) }
    setOnClickListener {
        event?.let { analyticsManager.logEvent(it, excludedActionsForIgnore + ("title" to title)) }
        holder.listener?.invoke(item, bundleOf("widget_action" to action))
    }
}

/** A tap on the block logs [event] with its [title] and [excludedActionsForSave], and reports [viewObject] with [action]. */
fun BaseViewHolder<*>.bindInfoBlock(
    analyticsManager: AnalyticsManager,
    viewObject: Any,
    title: String?,
    action: String,
    event: String?,
    excludedActionsForSave: Map<String, String>
) {
    itemView.contentDescription = title
    itemView.setOnClickListener {
        event?.let { analyticsManager.logEvent(it, excludedActionsForSave + ("title" to title)) }
        listener?.invoke(viewObject, bundleOf("widget_action" to action))
    }
}
