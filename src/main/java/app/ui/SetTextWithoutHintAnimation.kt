package app.ui

import com.google.android.material.textfield.TextInputLayout

/**
 * Sets the text with the hint animation off, so a prefilled field shows its hint already collapsed.
 */
fun TextInputLayout.setTextWithoutHintAnimation(text: CharSequence?) {
    val animationEnabled = isHintAnimationEnabled
    isHintAnimationEnabled = false
    editText?.setText(text)
    isHintAnimationEnabled = animationEnabled
}
