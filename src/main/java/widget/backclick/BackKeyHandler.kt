/*
 * Turns the back key into a listener call for its owner view. While a listener is set and the
 * window has focus, the view is made focusable and takes focus when shown, so key events reach it.
 */
package widget.backclick

import android.view.KeyEvent
import android.view.View

/**
 * Обрабатывает нажатие на системную клавишу "Назад" для рекуклер-вью.
 */
class BackKeyHandler(private val mOwnerView: View) {

    interface OnBackClickListener {

        fun onBackClick(): Boolean
    }

    private var backClickListener: OnBackClickListener? = null

    private fun updateFocus() {
        if (backClickListener != null && mOwnerView.hasWindowFocus()) {
            mOwnerView.isFocusable = true
            mOwnerView.isFocusableInTouchMode = true

            if (mOwnerView.isShown) {
                mOwnerView.requestFocus()
            } else if (mOwnerView.hasFocus()) {
                mOwnerView.rootView?.requestFocus(View.FOCUS_UP)
            }
        }
    }

    fun handleBackKey(keyCode: Int, event: KeyEvent): Boolean {
        if (backClickListener == null || keyCode != KeyEvent.KEYCODE_BACK) {
            return false
        }

        // Only the first down press starts tracking and is consumed. Repeats fall through and
        // return false.
        if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
            mOwnerView.keyDispatcherState?.startTracking(event, this)
            return true
        }

        if (event.action == KeyEvent.ACTION_UP) {
            mOwnerView.keyDispatcherState?.handleUpEvent(event)
            // The listener runs only for an up event that ends a tracked, uncanceled press, and
            // its return value becomes the result.
            if (event.isTracking && !event.isCanceled) {
                return backClickListener!!.onBackClick()
            }
        }

        return false
    }

    fun refreshFocus() {
        updateFocus()
    }

    fun onWindowFocus(hasWindowFocus: Boolean) {
        if (hasWindowFocus) {
            updateFocus()
        }
    }

    fun setBackClickListener(listener: OnBackClickListener?) {
        backClickListener = listener
        updateFocus()
    }
}
