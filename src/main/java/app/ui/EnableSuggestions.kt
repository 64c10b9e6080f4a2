package app.ui

import android.text.InputType
import android.widget.EditText

fun EditText.enableSuggestions() {
    inputType = inputType and InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS.inv()
}
