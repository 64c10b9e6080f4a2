package app.ui

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.getTextOrEmpty(): String = editText?.text?.toString().orEmpty()
