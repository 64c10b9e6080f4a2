package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged
import ru.syredex.android.R

/**
 * Transfer code field: a number followed by a two-character token, at least three characters in
 * all. After each edit the listener hears whether the code has reached its full length.
 */
class TransferCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    private var codeFullListener: ((Boolean) -> Unit)? = null

    init {
        doAfterTextChanged { codeFullListener?.invoke(it?.length ?: 0 >= MAX_LENGTH) }
    }

    fun setCodeFullListener(listener: (Boolean) -> Unit) {
        codeFullListener = listener
    }

    fun isValid(): Boolean = text?.length ?: 0 >= MIN_LENGTH

    fun showError() {
        error = context.getString(R.string.user_transfer_code_error)
    }

    private companion object {
        const val MIN_LENGTH = 3
        const val MAX_LENGTH = 12
    }
}
