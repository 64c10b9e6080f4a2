/*
 * Fades a view in or out over the system's short animation time; each starts by cancelling the
 * running animation, so a cut-off hide never runs its end action.
 */
package app.ui

import android.view.View
import androidx.core.view.isVisible

fun View.showWithAnimation() {
    animate().cancel()
    alpha = 0f
    isVisible = true
    animate()
        .alpha(1f)
        .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        .start()
}

fun View.hideWithAnimation() {
    animate().cancel()
    animate()
        .alpha(0f)
        .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        .withEndAction { isVisible = false }
        .start()
}
