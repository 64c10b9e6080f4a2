/*
 * Row holder that inflates a divider layout and binds no data, so it accepts any item.
 */
package app.detail.items

import ru.syredex.android.R
import android.view.ViewGroup
import adapter.BaseViewHolder

class DividerViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int get() = R.layout.item_divider

    override fun bind(item: Any) {}
}
