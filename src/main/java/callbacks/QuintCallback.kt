package callbacks

import android.widget.EditText

/**
 * Receives a text change as the text before the edit, the removed text, the added text and the
 * text after the edit.
 */
fun interface QuintCallback {

    fun onTextChange(editText: EditText, before: String, removed: String, added: String, after: String)
}
