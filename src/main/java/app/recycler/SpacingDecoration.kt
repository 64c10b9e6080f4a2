package app.recycler

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves a gap of the given dimension between neighbouring items, along the list's orientation;
 * nothing is added before the first or after the last item.
 */
class SpacingDecoration(@DimenRes private val spacingRes: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position <= 0) return
        val spacing = parent.resources.getDimensionPixelSize(spacingRes)
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.left = spacing else outRect.top = spacing
    }
}
