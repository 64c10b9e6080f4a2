/*
 * Holder registered for footer items, which overrides only the layout resource id.
 */
package gasstation

import adapter.BaseViewHolder

import android.view.ViewGroup

import androidx.annotation.LayoutRes

class EmptyViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    @get:LayoutRes
    override val layoutId = 2131558733

    override fun bind(item: Any) = Unit
}
