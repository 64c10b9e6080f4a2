package app.ui

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Calls the text-change style callback when the field loses focus, with the whole text as the text
 * before and nothing removed, added or after.
 */
fun TextInputLayout.setFocusChangeListener(listener: EditText.(String, String, String, String) -> Unit) {
    val field = editText ?: return
    field.setOnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) field.listener(field.text.toString(), "", "", "")
    }
}
