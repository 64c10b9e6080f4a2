package ru.syredex.android.common.ui.widget.keyboard

import android.content.Context
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet

class CustomKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : KeyboardView(context, attrs) {

    /** True when the view consumed the key itself; it handles none, so every key reaches the text. */
    fun handleKey(primaryCode: Int): Boolean = false
}
