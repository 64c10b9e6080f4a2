/*
 * Replaces LinearLayoutManager's smooth scroll with a custom scroller. Its speed comes from the
 * configured duration and an estimated distance. When the target view is found, the final approach
 * is capped at that duration and eased by the configured interpolator. The duration and
 * interpolator are plain fields read by the scroller, so they should be set before a scroll
 * starts.
 */
package ru.syredex.android.common.ui.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/** Smooth scrolls to a position within [setScrollDuration] milliseconds, eased by [setScrollInterpolator]. */
class SnappyLinearLayoutManager(
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private var scrollDuration: Int = DEFAULT_DURATION
    private var scrollInterpolator: Interpolator = LinearInterpolator()

    fun setScrollDuration(durationMs: Int) {
        scrollDuration = durationMs
    }

    fun setScrollInterpolator(interpolator: Interpolator) {
        scrollInterpolator = interpolator
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {

            // Spreads the duration over one list width or height per item between the first
            // visible item and the target. The first visible position is -1 when nothing is laid
            // out, so it is held at 0. Distance and span are each held at least 1, so the division
            // never divides by zero. Example: duration 500, first visible 2, target 12 and a 1000
            // px tall vertical list give 10 * 1000 = 10000 px and 0.05 ms per pixel.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                val first = findFirstVisibleItemPosition().coerceAtLeast(0)
                val distanceItems = abs(position - first).coerceAtLeast(1)
                val span = if (orientation == HORIZONTAL) recyclerView.width else recyclerView.height
                val pixels = (distanceItems * span.coerceAtLeast(1)).toFloat()
                return scrollDuration / pixels
            }

            override fun onTargetFound(targetView: android.view.View, state: RecyclerView.State, action: Action) {
                val dx = calculateDxToMakeVisible(targetView, horizontalSnapPreference)
                val dy = calculateDyToMakeVisible(targetView, verticalSnapPreference)
                val distance = kotlin.math.sqrt((dx * dx + dy * dy).toDouble()).toInt()
                // The deceleration time is derived from the speed above for the remaining
                // straight-line distance, then capped at scrollDuration. A zero time, such as a
                // view already in place, leaves the action unchanged.
                val time = calculateTimeForDeceleration(distance).coerceAtMost(scrollDuration)
                if (time > 0) {
                    // The values are negated because the calculated dx and dy move the view, while
                    // the action scrolls the content the other way.
                    action.update(-dx, -dy, time, scrollInterpolator)
                }
            }
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    private companion object {
        const val DEFAULT_DURATION = 500
    }
}
