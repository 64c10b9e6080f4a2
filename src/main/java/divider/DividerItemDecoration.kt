/*
 * Wraps the library divider and adds a flag, on by default, that removes the offset reserved for
 * the adapter's last item.
 */
package divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list divider that can leave out the line under the last item. */
class DividerItemDecoration(context: Context, orientation: Int) :
    androidx.recyclerview.widget.DividerItemDecoration(context, orientation) {

    /**
     * When this flag is false, the last adapter item gets no divider offset.
     */
    private var lastItemDecorated = true

    fun setLastItemDecorated(lastItemDecorated: Boolean) {
        this.lastItemDecorated = lastItemDecorated
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // For example, with 5 items the view at adapter position 4 gets an empty rect. A view with
        // no adapter position (-1) keeps its offset.
        if (!lastItemDecorated && parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.setEmpty()
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // This method only delegates, so the flag changes reserved space but not drawing.
        super.onDraw(c, parent, state)
    }
}
