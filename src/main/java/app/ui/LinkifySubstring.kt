package app.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

/**
 * Shows originalText with its first occurrence of linkableText clickable; text without that
 * substring is shown as it is.
 */
fun TextView.linkifySubstring(
    originalText: String,
    linkableText: String,
    underlined: Boolean = false,
    boldLink: Boolean = false,
    onLinkClick: () -> Unit
) {
    val start = originalText.indexOf(linkableText)
    if (start < 0 || linkableText.isEmpty()) {
        text = originalText
        return
    }
    val end = start + linkableText.length
    val spannable = SpannableString(originalText)
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onLinkClick()

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underlined
        }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (boldLink) {
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
