/*
 * Builds a bare View as the row and sizes it in bind from SpacerItem's dimension resources, so one
 * holder serves spacers of any height.
 */
package listitems

import adapter.BaseViewHolder
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** An empty row [SpacerItem.heightRes] high with [SpacerItem.marginRes] on the left and right. */
class SpacerViewHolder(parent: ViewGroup) : BaseViewHolder<SpacerItem>(parent) {

    override val itemView: View by lazy {
        View(context).apply { layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0) }
    }

    override fun bind(item: SpacerItem) {
        val resources = context.resources
        // The cast holds because the params are created as RecyclerView.LayoutParams, a
        // MarginLayoutParams subclass; reassigning layoutParams makes the view lay out again with
        // the new height.
        itemView.layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            height = resources.getDimensionPixelSize(item.heightRes)
            leftMargin = resources.getDimensionPixelSize(item.marginRes)
            rightMargin = leftMargin
        }
    }
}
