package utils

import android.view.View

/** Turns an expand arrow: up (0°) when [expanded], down (180°) otherwise, animated. */
fun View.rotateArrow(expanded: Boolean) {
    animate().rotation(if (expanded) 0f else 180f).start()
}
