/*
 * Holder registered for footer items, which overrides only the layout resource id.
 */
package gasstation

import adapter.BaseViewHolder

import android.view.ViewGroup

import androidx.annotation.LayoutRes

class EmptyViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {
    @get:LayoutRes
    override val layoutRes = 2131558733
}
