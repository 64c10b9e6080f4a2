package app.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import ru.syredex.android.R
import ru.syredex.android.common.entities.featureconfigs.TextConfig

/**
 * Shows the config text as HTML whose `<a href>` links call [onLinkClick] with their URL instead of
 * opening it; a missing config or text leaves the view unchanged.
 */
fun TextView.setLinkedText(
    textConfig: TextConfig?,
    underlined: Boolean,
    @ColorRes linkColorRes: Int = R.color.primaryColor,
    @ColorRes pressedColorRes: Int = R.color.primaryColor,
    onLinkClick: (String) -> Unit
) {
    val html = textConfig?.text ?: return
    val linkColor = ContextCompat.getColor(context, linkColorRes)
    val spanned = SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT))
    spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { urlSpan ->
        val start = spanned.getSpanStart(urlSpan)
        val end = spanned.getSpanEnd(urlSpan)
        val url = urlSpan.url
        spanned.removeSpan(urlSpan)
        spanned.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onLinkClick(url)

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = underlined
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    highlightColor = ContextCompat.getColor(context, pressedColorRes)
    text = spanned
    movementMethod = LinkMovementMethod.getInstance()
}
