package extensions

import android.view.ViewGroup
import androidx.transition.TransitionManager

/** Animates the next layout change inside this group. */
fun ViewGroup.beginDelayedTransition() {
    TransitionManager.beginDelayedTransition(this)
}
