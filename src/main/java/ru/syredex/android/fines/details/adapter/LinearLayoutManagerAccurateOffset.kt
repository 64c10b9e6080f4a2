package ru.syredex.android.fines.details.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical layout manager whose scroll offset sums the real heights of the items above the first
 * visible one (remembered as they are laid out), so items of different heights give an exact
 * offset instead of the estimate LinearLayoutManager computes.
 */
class LinearLayoutManagerAccurateOffset(context: Context) : LinearLayoutManager(context) {

    private val childHeights = mutableMapOf<Int, Int>()

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            childHeights[getPosition(child)] = child.height
        }
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) return 0
        val firstPosition = findFirstVisibleItemPosition()
        val firstChild = findViewByPosition(firstPosition) ?: return 0
        var offset = -firstChild.y.toInt()
        for (position in 0 until firstPosition) {
            offset += childHeights[position] ?: 0
        }
        return offset
    }
}
