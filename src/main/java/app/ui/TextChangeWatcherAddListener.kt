package app.ui

import android.widget.EditText
import app.ui.TextChangeWatcher.TextChangeWatcherFactory.attach

/**
 * `TextChangeWatcher.addTextChangedListener(editText) { before, removed, added, after -> }`: the
 * listener gets the text before the edit, the removed text, the added text and the text after it.
 */
fun TextChangeWatcher.TextChangeWatcherFactory.addTextChangedListener(
    editText: EditText,
    listener: (before: String, removed: String, added: String, after: String) -> Unit
) {
    editText.attach { _, before, removed, added, after -> listener(before, removed, added, after) }
}
