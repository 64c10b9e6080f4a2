/*
 * Static search row that only inflates the placeholder layout and overrides no binding.
 */
package app.search2

import adapter.BaseViewHolder
import ru.syredex.android.R
import android.view.ViewGroup

class PlaceholderHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int get() = R.layout.item_search_placeholder

    override fun bind(item: Any) = Unit
}
