/*
 * Binds spacer rows by giving the item view a width from a dimension resource while keeping its
 * current height. The item's contents are never read.
 */
package ui.items

import android.view.ViewGroup
import adapter.BaseViewHolder
import ru.syredex.android.R

class SpaceViewHolder(parent: ViewGroup) : BaseViewHolder<SpaceItem>(parent) {

    override val layoutId = R.layout.item_space

    override fun bind(item: SpaceItem) {
        val params = itemView.layoutParams
        val width = itemView.resources.getDimensionPixelSize(R.dimen.item_space_width)
        val height = params.height
        itemView.layoutParams = ViewGroup.LayoutParams(width, height)
    }
}
