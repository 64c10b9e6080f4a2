/*
 * Spaces items in a staggered grid. Every item gets a full spacing below it. Each inner column
 * edge gets half the spacing, so neighbouring columns end up one full spacing apart. Outer edges
 * and full-span items sit flush with the grid.
 */
package ui.cards

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class SpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val gridItemData = getGridItemData(parent, view)
        val spanCount = gridItemData.spanCount
        val spanIndex = gridItemData.spanIndex
        val isFullSpan = gridItemData.isFullSpan

        when {
            // With spacing 16 and 3 spans: span 0 gets left 0 and right 8, span 1 gets 8 and 8,
            // and span 2 gets 8 and 0. Odd spacings lose one pixel to integer division.
            spanIndex == 0 || isFullSpan -> {
                outRect.left = 0
            }
            else -> outRect.left = spacing / 2
        }

        when {
            spanIndex == spanCount - 1 || isFullSpan -> {
                outRect.right = 0
            }
            else -> outRect.right = spacing / 2
        }

        outRect.bottom = spacing
    }

    private fun getGridItemData(parent: RecyclerView, view: View): GridItemData {
        val layoutManager = parent.layoutManager

        // Span index and full-span data come only from staggered-grid layout params, so any other
        // layout manager throws.
        if (layoutManager !is StaggeredGridLayoutManager) {
            throw UnsupportedOperationException("Bad layout params")
        }

        val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        return GridItemData(layoutManager.spanCount, layoutParams.spanIndex, layoutParams.isFullSpan)
    }

    data class GridItemData(
        val spanCount: Int,
        val spanIndex: Int,
        val isFullSpan: Boolean
    )
}
