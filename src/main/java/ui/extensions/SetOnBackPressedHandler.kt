package ui.extensions

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Back goes to [handler] while this fragment lives; when it answers false, back does what it would
 * do without it. In a dialog fragment, back on the dialog goes to [handler] as well.
 */
fun Fragment.setOnBackPressedHandler(handler: () -> Boolean) {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!handler()) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }
    requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    (this as? DialogFragment)?.let { dialogFragment ->
        lifecycle.addObserver(LifecycleEventObserver { _, lifecycleEvent ->
            if (lifecycleEvent == Lifecycle.Event.ON_START) {
                dialogFragment.dialog?.setOnKeyListener { _, keyCode, event ->
                    if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.action == android.view.KeyEvent.ACTION_UP) {
                        if (!handler()) dialogFragment.dismiss()
                        true
                    } else {
                        keyCode == android.view.KeyEvent.KEYCODE_BACK
                    }
                }
            }
        })
    }
}
