/*
 * Supplies only a placeholder layout and overrides nothing else from BaseViewHolder, so it accepts
 * any item type.
 */
package app.taxes.items

import android.view.ViewGroup
import adapter.BaseViewHolder
import ru.syredex.android.R

class PlaceholderHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int = R.layout.item_placeholder
}
