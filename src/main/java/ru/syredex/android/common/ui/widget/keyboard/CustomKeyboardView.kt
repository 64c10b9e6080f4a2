package ru.syredex.android.common.ui.widget.keyboard

import android.content.Context
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet

open class CustomKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : KeyboardView(context, attrs) {

    /** True when the view consumed the key itself; it handles none, so every key reaches the text. */
    open fun handleKey(primaryCode: Int): Boolean = false

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
