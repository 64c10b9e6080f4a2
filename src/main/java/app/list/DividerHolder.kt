/*
 * Holder for DividerItem rows with the item_divider layout; binding uses nothing from the item.
 */
package app.list

import adapter.BaseViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class DividerHolder(parent: ViewGroup) : BaseViewHolder<DividerItem>(parent) {

    override val layoutId = R.layout.item_divider

    override fun bind(item: DividerItem) = Unit
}
