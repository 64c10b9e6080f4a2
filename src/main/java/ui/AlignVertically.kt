package ui

import android.view.View

/**
 * Moves this view (laid out in a full-window container) to [verticalOffset] px below the anchor's
 * top edge.
 */
fun View.alignVertically(anchor: View, verticalOffset: Int = 0) {
    val anchorLocation = IntArray(2).also(anchor::getLocationInWindow)
    val parentLocation = IntArray(2).also { (parent as? View)?.getLocationInWindow(it) }
    y = (anchorLocation[1] - parentLocation[1] + verticalOffset).toFloat()
}
