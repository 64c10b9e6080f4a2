/*
 * Sends key presses from a CustomKeyboardView into whichever EditText has focus in the given
 * activity. attachListener installs a KeyboardListener on the view. On each key the view's
 * handleKey runs first. Otherwise the code is dispatched as a delete key event, swaps the layout,
 * deletes backward, clears the text, or is inserted as a character at the cursor.
 */
package keyboard

import android.app.Activity
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.view.KeyEvent
import android.widget.EditText
import ru.syredex.android.common.ui.widget.keyboard.CustomKeyboardView

object KeyboardHelper {

    private class KeyboardListener(
        private val activity: Activity?,
        private val view: CustomKeyboardView
    ) : KeyboardView.OnKeyboardActionListener {

        private val backspaceCode = Keyboard.KEYCODE_DELETE
        private val clearCode = 55006

        override fun onKey(primaryCode: Int, keyCodes: IntArray) {
            // Keys are ignored when no activity is given or the focused view is not an EditText.
            val editText = activity?.currentFocus as? EditText ?: return

            val editable = editText.text
            val start = editText.selectionStart
            val isSpecialKey = view.handleKey(primaryCode)

            // A true result from handleKey means the view consumed the key, so the text is left
            // unchanged.
            if (isSpecialKey) {
                return
            }

            if (primaryCode == KeyEvent.KEYCODE_DEL) {
                val keyEvent = KeyEvent(KeyEvent.ACTION_DOWN, primaryCode)
                editText.dispatchKeyEvent(keyEvent)
                return
            }

            when (primaryCode) {
                // these two codes switch the keyboard to another layout
                2100 -> view.keyboard = Keyboard(activity, 2132213766)
                2101 -> view.keyboard = Keyboard(activity, 2132213770)
                // Removes the one character before the cursor; for example, a cursor at 3 deletes
                // index 2. At position 0, or with no selection, nothing happens.
                backspaceCode -> if (editable != null && start > 0) {
                    editable.delete(start - 1, start)
                }
                clearCode -> editable?.clear()
                else -> editable.insert(start, primaryCode.toChar().toString())
            }
        }

        override fun onPress(primaryCode: Int) = Unit
        override fun onRelease(primaryCode: Int) = Unit
        override fun onText(text: CharSequence) = Unit
        override fun swipeDown() = Unit
        override fun swipeLeft() = Unit
        override fun swipeRight() = Unit
        override fun swipeUp() = Unit
    }

    fun attachListener(keyboard: CustomKeyboardView, activity: Activity?) {
        keyboard.setOnKeyboardActionListener(KeyboardListener(activity, keyboard))
    }

}
