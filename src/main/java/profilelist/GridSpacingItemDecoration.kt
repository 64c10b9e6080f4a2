package profilelist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a two-column grid: items at [gridPositions] sit half width and get [spacing] on their
 * outer side and half of it between the two columns; full-width items get [spacing] left and right.
 */
class GridSpacingItemDecoration(
    private val gridPositions: List<Any?>,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position !in gridPositions) {
            outRect.set(spacing, 0, spacing, spacing)
            return
        }
        val column = gridPositions.indexOf(position) % 2
        if (column == 0) {
            outRect.set(spacing, 0, spacing / 2, spacing)
        } else {
            outRect.set(spacing / 2, 0, spacing, spacing)
        }
    }
}
