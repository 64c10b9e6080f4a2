package extensions

import com.google.android.material.textfield.TextInputLayout

/**
 * Writes the field's text back without leading and trailing whitespace.
 */
fun TextInputLayout.trimEditText() {
    val text = editText?.text?.toString() ?: return
    val trimmed = text.trim()
    if (trimmed != text) editText?.setText(trimmed)
}
