package ui

import android.view.View
import android.widget.TextView

/** Shows [text], or hides the view when it is null or empty. */
fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
