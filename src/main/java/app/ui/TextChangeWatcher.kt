/*
 * Splits each edit of an EditText into the text before the change, the removed part, the inserted
 * part and the text after it. It hands all four, with the EditText, to a QuintCallback once the
 * edit is finished. beforeTextChanged captures the before, removed and after parts, onTextChanged
 * captures the added part, and afterTextChanged reports them, relying on the TextWatcher calling
 * order.
 */
package app.ui

import callbacks.QuintCallback
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Customized TextWatcher, callback arguments:
 * sequence before text, removed text, added text and after text.
 */
class TextChangeWatcher(
    private val editText: EditText,
    private val listener: QuintCallback
) : TextWatcher {

    private var notifying: Boolean = false
    private var textBefore: String = ""
    private var textRemoved: String = ""
    private var textAdded: String = ""
    private var textAfter: String = ""

    override fun afterTextChanged(sequence: Editable) {
        // Drops the nested report when the listener edits the same field from inside its callback;
        // that edit still overwrites the stored parts.
        if (notifying) return

        notifying = true
        listener.onTextChange(editText, textBefore, textRemoved, textAdded, textAfter)
        notifying = false
    }

    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
        // Example: replacing "bc" in "abcd" with "x" gives start 1 and count 2, so before is "a",
        // removed is "bc" and after is "d". onTextChanged then reads "x" as added, with start 1
        // and count 1.
        textBefore = sequence.subSequence(0, start).toString()
        textRemoved = sequence.subSequence(start, start + count).toString()
        textAfter = sequence.subSequence(start + count, sequence.length).toString()
    }

    override fun onTextChanged(
        sequence: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        textAdded = sequence.subSequence(start, start + count).toString()
    }

    companion object TextChangeWatcherFactory {
        fun EditText.attach(listener: QuintCallback) {
            val watcher = TextChangeWatcher(this, listener)
            this.addTextChangedListener(watcher)
        }
    }
}
