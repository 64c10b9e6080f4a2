/*
 * Fills the gap between banner rows with an empty view whose height comes from the item.
 */
package app.banner

import adapter.BaseViewHolder
import android.view.View
import android.view.ViewGroup

/** Empty space of the item's height between banner rows. */
class BannerSpaceHolder(parent: ViewGroup) : BaseViewHolder<BannerSpaceItem>(parent) {

    /**
     * The view is built in code instead of from a layout, with height 0 until bind sets it.
     */
    override val itemView: View by lazy {
        View(context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0) }
    }

    override fun bind(item: BannerSpaceItem) {
        itemView.layoutParams = itemView.layoutParams.apply {
            // Converts the dimension resource to pixels for the current screen density on each
            // bind.
            height = context.resources.getDimensionPixelSize(item.height)
        }
    }
}
