package app.ui

import android.widget.TextView

/** A null [text] leaves the view's current text. */
fun TextView.setTextIfNotNull(text: CharSequence?) {
    if (text != null) {
        this.text = text
    }
}
