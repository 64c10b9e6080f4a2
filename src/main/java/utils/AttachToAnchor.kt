package utils

import android.view.View

/** Places this view [padding] pixels below [anchor], once this view has been measured. */
fun View.attachToAnchor(anchor: View, padding: Int) {
    if (width > 0 && height > 0) {
        alignToAnchor(anchor, offsetY = padding, side = BubbleSide.BOTTOM)
    } else {
        post { alignToAnchor(anchor, offsetY = padding, side = BubbleSide.BOTTOM) }
    }
}
