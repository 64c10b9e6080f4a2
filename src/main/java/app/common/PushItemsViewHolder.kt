/*
 * Binds a PushItemsItem by resizing the recycled row to the height dimension the item names;
 * nothing else in the row is set.
 */
package app.common

import adapter.BaseViewHolder
import android.view.ViewGroup
import decorations.PushItemsItem
import ru.syredex.android.R

class PushItemsViewHolder(parent: ViewGroup) : BaseViewHolder<PushItemsItem>(parent) {

    override val layoutId = R.layout.item_contact_form

    override fun bind(item: PushItemsItem) {
        itemView.layoutParams = itemView.layoutParams.apply {
            height = context.resources.getDimensionPixelSize(item.heightRes)
        }
    }
}
