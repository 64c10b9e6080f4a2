/*
 * Shows a blank View whose height comes from the item's dimension resource on each bind, with its
 * width matching the parent.
 */
package pushitems

import adapter.BaseViewHolder
import android.view.View
import android.view.ViewGroup
import decorations.PushItemsItem

/** A blank gap of the item's height. */
class PushItemsHolder(parent: ViewGroup) : BaseViewHolder<PushItemsItem>(parent) {

    override val itemView: View by lazy { View(context) }

    override fun bind(item: PushItemsItem) {
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(item.heightRes))
    }
}
