/*
 * Shows a fixed placeholder layout; only the layout resource is set and no data is bound.
 */
package app.viewholders

import adapter.BaseViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

internal class PlaceholderViewHolder(private val parentView: ViewGroup) :
    BaseViewHolder<Any?>(parentView) {
    override val layoutId: Int get() = R.layout.item_placeholder

    override fun bind(item: Any?) = Unit
}
