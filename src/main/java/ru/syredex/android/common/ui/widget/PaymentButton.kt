package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton

/**
 * Pay button that can be inactive (the method is not available for this payment): an inactive
 * button shows its error text instead of its label and does not take taps.
 */
class PaymentButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    private var label: CharSequence? = null
    private var errorText: CharSequence? = null
    private var isActive: Boolean = true
    private var isEnable: Boolean = true

    fun setActive(active: Boolean) {
        if (isActive && !active) label = text
        isActive = active
        render()
    }

    fun setErrorText(@StringRes textRes: Int) {
        errorText = context.getString(textRes)
        render()
    }

    fun setEnable(enabled: Boolean) {
        isEnable = enabled
        render()
    }

    private fun render() {
        isEnabled = isActive && isEnable
        if (isActive) {
            label?.let { text = it }
        } else {
            errorText?.let { text = it }
        }
    }
}
