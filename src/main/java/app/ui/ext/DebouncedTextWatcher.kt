/*
 * Runs a callback on the main thread once text edits have paused for delayMillis, restarting the
 * wait on every change by cancelling and re-posting one delayed handler message.
 */
package app.ui.ext

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

class DebouncedTextWatcher(
    private val delayMillis: Long = 300L,
    private val doAfterTextChanged: () -> kotlin.Unit
) : TextWatcher {
    /**
     * The callback runs only for message 1 and returns true so the message counts as handled.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 1) doAfterTextChanged()
        true
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Removing before sending keeps at most one pending message, so a burst of edits yields one
     * call.
     */
    override fun afterTextChanged(s: Editable?) {
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, delayMillis)
    }

    companion object
}
