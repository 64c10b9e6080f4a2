package ui

import android.view.View

/**
 * Moves this view (laid out in a full-window container) so its left edge sits [horizontalOffset]
 * px left of the anchor's left edge, kept inside the container.
 */
fun View.alignHorizontally(anchor: View, horizontalOffset: Int) {
    val anchorLocation = IntArray(2).also(anchor::getLocationInWindow)
    val parentLocation = IntArray(2).also { (parent as? View)?.getLocationInWindow(it) }
    val parentWidth = (parent as? View)?.width ?: 0
    val wanted = (anchorLocation[0] - parentLocation[0] - horizontalOffset).toFloat()
    val maxX = (parentWidth - width).coerceAtLeast(0).toFloat()
    x = wanted.coerceIn(0f, maxX)
}
