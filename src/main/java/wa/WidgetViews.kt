package wa

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.binding.bindImage
import app.binding.bindText
import app.ui.ColorUtils
import app.ui.setBackgroundTint
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText

/**
 * Shows the widget text (HTML) in its colour; a tap on one of its links reports the link's text as
 * the event and its address as the action.
 */
fun TextView.setWidgetText(text: WidgetText, onLinkClicked: (String?) -> Unit, onActionClicked: (String) -> Unit) {
    bindText(text)
    val spanned = SpannableString(HtmlCompat.fromHtml(text.text, HtmlCompat.FROM_HTML_MODE_LEGACY))
    val links = spanned.getSpans(0, spanned.length, URLSpan::class.java)
    links.forEach { link ->
        val start = spanned.getSpanStart(link)
        val end = spanned.getSpanEnd(link)
        spanned.removeSpan(link)
        spanned.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClicked(spanned.substring(start, end))
                onActionClicked(link.url)
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = spanned
    if (links.isNotEmpty()) movementMethod = LinkMovementMethod.getInstance()
}

/** Shows the widget button; a tap reports its analytics data as the event and its action. */
fun Button.setWidgetButton(button: WidgetButton, onLinkClicked: (String?) -> Unit, onActionClicked: (String) -> Unit) {
    bindText(button.title)
    ColorUtils.parseColor(button.backgroundColor)?.let { setBackgroundTint(it) }
    setOnClickListener {
        onLinkClicked(button.analyticsData)
        onActionClicked(button.action.orEmpty())
    }
}

fun ImageView.loadImageResource(url: String) = bindImage(url)
