package app.ui

import android.widget.EditText
import app.ui.TextChangeWatcher.TextChangeWatcherFactory.attach
import com.google.android.material.textfield.TextInputLayout

/**
 * Listens to the layout's edit text; the listener gets the text before the edit, the removed text,
 * the added text and the text after it. Does nothing when the layout has no edit text.
 */
fun TextInputLayout.addTextChangedListener(
    listener: EditText.(before: String, removed: String, added: String, after: String) -> Unit
) {
    editText?.attach { editText, before, removed, added, after ->
        editText.listener(before, removed, added, after)
    }
}
