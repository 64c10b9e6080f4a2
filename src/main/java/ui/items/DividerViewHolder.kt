/*
 * Displays the static divider layout for DividerVO entries, with no binding and no click listener.
 */
package ui.items

import adapter.BaseViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class DividerViewHolder(parent: ViewGroup) : BaseViewHolder<DividerVO>(parent) {

    override val layoutId: Int = R.layout.item_divider

    override fun bind(item: DividerVO) {
        // A divider has no content to bind.
    }
}
