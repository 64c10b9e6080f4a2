/*
 * Static search row that only inflates the spacer layout, with no binding.
 */
package app.search2

import adapter.BaseViewHolder
import ru.syredex.android.R
import android.view.ViewGroup

class SpacerHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int get() = R.layout.item_search_spacer

    override fun bind(item: Any) = Unit
}
