package app.ui

import android.text.Editable
import android.text.TextWatcher

/**
 * Drops whitespace typed at the start of a field, so a value never begins with a space.
 */
class ErrorResetWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        val leading = s.indexOfFirst { !it.isWhitespace() }.let { if (it < 0) s.length else it }
        if (leading > 0) s.delete(0, leading)
    }
}
