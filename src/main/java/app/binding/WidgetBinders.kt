package app.binding

import adapter.BaseViewHolder
import analytics.AnalyticsManager
import android.graphics.Paint
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.ui.ColorUtils
import app.ui.setBackgroundTint
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText
import viewobject.CardIdentity

const val KEY_ACTION = "action"
const val KEY_TAG = "tag"

/** Shows the text in its colour; no (or blank) text hides the view. */
fun TextView.bindText(text: WidgetText?) {
    isVisible = !text?.text.isNullOrBlank()
    this.text = text?.text
    ColorUtils.parseColor(text?.color)?.let { setTextColor(it) }
}

fun TextView.bindText(text: String?) {
    isVisible = !text.isNullOrBlank()
    this.text = text
}

/** The text underlined; a tap logs the card's event and reports [item] to the holder's listener. */
fun TextView.bindLink(text: WidgetText?, holder: BaseViewHolder<*>, item: Any, analytics: AnalyticsManager) {
    bindText(text)
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    setOnClickListener {
        (item as? CardIdentity)?.event?.let { analytics.logEvent(it) }
        holder.listener?.invoke(item, bundleOf(KEY_ACTION to text?.text))
    }
}

/** Loads [url] resized to the given dimensions; no url hides the view. */
fun ImageView.bindIcon(url: String?, @DimenRes widthRes: Int, @DimenRes heightRes: Int) {
    isVisible = !url.isNullOrBlank()
    if (url.isNullOrBlank()) return
    App.appComponent().imageLoader().load(url).resizeDimen(widthRes, heightRes).centerInside().into(this)
}

/**
 * Loads [url]; with [resize] it is scaled down to fit [maxSize] (a dimension) and the view keeps at
 * least [size] (a dimension, 0 for none). No url hides the view.
 */
fun ImageView.bindImage(url: String?, @DimenRes maxSize: Int = 0, @DimenRes size: Int = 0, resize: Boolean = false) {
    isVisible = !url.isNullOrBlank()
    if (url.isNullOrBlank()) return
    if (size != 0) {
        val min = resources.getDimensionPixelSize(size)
        minimumWidth = min
        minimumHeight = min
    }
    val request = App.appComponent().imageLoader().load(url)
    if (resize && maxSize != 0) request.resizeDimen(maxSize, maxSize).centerInside().onlyScaleDown()
    request.into(this)
}

/** Like [bindImage], with [maxSize] in pixels (the width the image is scaled down to; 0 for none). */
fun ImageView.bindBigImage(url: String?, maxSize: Int, size: Int, resize: Boolean) {
    isVisible = !url.isNullOrBlank()
    if (url.isNullOrBlank()) return
    if (size > 0) minimumHeight = size
    val request = App.appComponent().imageLoader().load(url)
    if (resize && maxSize > 0) request.resize(maxSize, 0).onlyScaleDown()
    request.into(this)
}

/**
 * Shows the widget button; a tap logs its analytics data and reports [item] with the button's action
 * and [tagName]. No button hides the view.
 */
fun Button.bindButton(holder: BaseViewHolder<*>, analytics: AnalyticsManager, item: Any?, button: WidgetButton?, tagName: String?) {
    isVisible = button != null
    if (button == null) return
    bindText(button.title)
    ColorUtils.parseColor(button.backgroundColor)?.let { setBackgroundTint(it) }
    setOnClickListener {
        button.analyticsData?.let { analytics.logEvent(it, mapOf(KEY_TAG to tagName)) }
        item?.let { holder.listener?.invoke(it, bundleOf(KEY_ACTION to button.action, KEY_TAG to tagName)) }
    }
}

/** Shows [text]; a tap logs the card's event and reports [item] with the [link] as its action. */
fun Button.bindButton(holder: BaseViewHolder<*>, analytics: AnalyticsManager, item: Any, text: String?, link: String?) {
    bindText(text)
    setOnClickListener {
        (item as? CardIdentity)?.event?.let { analytics.logEvent(it) }
        holder.listener?.invoke(item, bundleOf(KEY_ACTION to link))
    }
}

/** A tap on the row logs the card's event and reports [item] with the [link] as its action. */
fun BaseViewHolder<*>.bindActionLink(analytics: AnalyticsManager, item: Any, title: String?, link: String?) {
    itemView.contentDescription = title
    itemView.setOnClickListener {
        (item as? CardIdentity)?.event?.let { analytics.logEvent(it) }
        listener?.invoke(item, bundleOf(KEY_ACTION to link))
    }
}
