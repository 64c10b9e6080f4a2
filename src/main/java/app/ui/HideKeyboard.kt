package app.ui

import android.app.Activity
import android.view.View

/** Hides the soft keyboard from the focused view, or from the window's root view when nothing has focus. */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: window?.decorView ?: View(this)
    hideKeyboardFor(view)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity) = activity.hideKeyboard()
