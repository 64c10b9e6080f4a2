package app.ui

import android.widget.TextView

/** Shows [text] with [linkPart] as a link that runs [onClick]. */
fun TextView.setLinkText(text: String, linkPart: String, onClick: () -> Unit) = setClickableText(text, linkPart, onClick)
