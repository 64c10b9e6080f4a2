/*
 * Makes a vertical gap in the popup list by setting the space view's height to the item's height
 * converted from dp to pixels.
 */
package ui.popup.holder

import android.view.View
import android.view.ViewGroup
import extensions.dpToPx
import ru.syredex.android.R
import ru.syredex.android.main.popup.adapter.SpaceVO
import adapter.BaseViewHolder

class SpaceViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId = R.layout.item_popup_space

    override fun bind(item: Any) {
        item as SpaceVO
        findView<View>(R.id.space).layoutParams.height = item.height.dpToPx(context.resources)
    }
}
