/*
 * Scrolls using a one-off smooth scroller that aligns centres instead of edges.
 */
package extensions

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** Scrolls smoothly until the item at [position] stands in the middle of the list. */
fun RecyclerView.smoothScrollToCenter(position: Int) {
    // Without a layout manager there is nothing to drive the scroll, so the call returns silently.
    val manager = layoutManager ?: return
    val scroller = object : LinearSmoothScroller(context) {
        // Distance between centres: a box from 0 to 1000 and a view from 100 to 300 give 500 − 200
        // = 300.
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
            (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)

        // Doubling the time per pixel halves the scroll speed.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
            super.calculateSpeedPerPixel(displayMetrics) * 2
    }
    scroller.targetPosition = position
    manager.startSmoothScroll(scroller)
}
