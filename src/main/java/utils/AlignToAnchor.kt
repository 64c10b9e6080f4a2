package utils

import android.view.View

/**
 * Moves this view (through its translation) next to [anchor]: centred on it horizontally and
 * [offsetY] pixels above ([BubbleSide.TOP]) or below ([BubbleSide.BOTTOM]) it, kept inside the
 * parent's width. Both views must have been laid out.
 */
fun View.alignToAnchor(anchor: View, offsetY: Int = 0, side: BubbleSide = BubbleSide.BOTTOM) {
    val anchorLocation = IntArray(2).also { anchor.getLocationInWindow(it) }
    val parentLocation = IntArray(2).also { (parent as? View ?: this).getLocationInWindow(it) }
    val parentWidth = (parent as? View)?.width ?: width
    val anchorX = anchorLocation[0] - parentLocation[0]
    val anchorY = anchorLocation[1] - parentLocation[1]
    val x = (anchorX + (anchor.width - width) / 2)
        .coerceAtMost(parentWidth - width)
        .coerceAtLeast(0)
    val y = when (side) {
        BubbleSide.TOP -> anchorY - height - offsetY
        BubbleSide.BOTTOM -> anchorY + anchor.height + offsetY
    }
    translationX = (x - left).toFloat()
    translationY = (y - top).toFloat()
}
