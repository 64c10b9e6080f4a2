package app.ui

import com.google.android.material.textfield.TextInputLayout

/**
 * Marks the field as invalid without a message: a blank error draws only the error colour.
 */
fun TextInputLayout.setErrorState(isError: Boolean) {
    error = if (isError) " " else null
    isErrorEnabled = isError
}
