/*
 * Masking runs in two steps. parseMask turns the pattern into a list of slots once. On each edit,
 * formatWithMask walks those slots over the typed text to build the text to show. The watcher
 * writes that text back, puts the cursor at the end and guards against its own edit.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Formats the field's text with a mask such as "[00].[00].[0000]": inside brackets 0 is a digit,
 * 9 an optional digit, A/a a letter, _ a letter or digit; characters outside brackets are inserted
 * as they are.
 */
fun TextInputLayout.applyMask(mask: String) {
    // Without an edit text the mask is not applied.
    val field = editText ?: return
    val slots = parseMask(mask)
    field.addTextChangedListener(object : TextWatcher {
        private var formatting = false

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable) {
            if (formatting) return
            val formatted = formatWithMask(s.toString(), slots)
            if (formatted == s.toString()) return
            // The flag stops the replace below from running this callback again.
            formatting = true
            s.replace(0, s.length, formatted)
            // The cursor always goes to the end, even after an edit in the middle.
            field.setSelection(s.length)
            formatting = false
        }
    })
}

private sealed class MaskSlot {
    data class Literal(val char: Char) : MaskSlot()
    /**
     * Each input slot takes exactly one character, tested by accepts.
     */
    data class Input(val accepts: (Char) -> Boolean) : MaskSlot()
}

private fun parseMask(mask: String): List<MaskSlot> {
    val slots = mutableListOf<MaskSlot>()
    var inBrackets = false
    for (char in mask) {
        when {
            char == '[' -> inBrackets = true
            char == ']' -> inBrackets = false
            // '9' gets the same digit test as '0'; any other bracketed character accepts a letter
            // or digit.
            inBrackets -> slots += MaskSlot.Input(
                when (char) {
                    '0', '9' -> Char::isDigit
                    'A', 'a' -> Char::isLetter
                    else -> Char::isLetterOrDigit
                }
            )
            else -> slots += MaskSlot.Literal(char)
        }
    }
    return slots
}

private fun formatWithMask(text: String, slots: List<MaskSlot>): String {
    val result = StringBuilder()
    var index = 0
    for (slot in slots) {
        // Output stops where the text ends, so with "[00].[00]" the text "12" stays "12" without a
        // trailing '.'.
        if (index >= text.length) break
        when (slot) {
            is MaskSlot.Literal -> {
                result.append(slot.char)
                // A literal is always written. A typed copy of it is consumed; any other character
                // is kept for the next slot. With "[00].[00]", "1203" gives 1, 2, '.', then 0, 3,
                // which is "12.03".
                if (text[index] == slot.char) index++
            }
            is MaskSlot.Input -> {
                // Characters the slot rejects are dropped, so with "[00]" the text "1a2" becomes
                // "12".
                while (index < text.length && !slot.accepts(text[index])) index++
                if (index >= text.length) break
                result.append(text[index])
                index++
            }
        }
    }
    // Text past the last slot is cut off.
    return result.toString()
}
