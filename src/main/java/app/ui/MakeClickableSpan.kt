package app.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Shows [text] with its first occurrence of [link] clickable; a tap on it runs [onClick]. When
 * [link] is not in [text], the text is shown as is.
 */
fun TextView.makeClickableSpan(text: String, link: String, onClick: () -> Unit) {
    val spannable = SpannableString(text)
    val start = text.indexOf(link)
    if (start >= 0 && link.isNotEmpty()) {
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) = onClick()
            },
            start,
            start + link.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        movementMethod = LinkMovementMethod.getInstance()
    }
    setText(spannable)
}
