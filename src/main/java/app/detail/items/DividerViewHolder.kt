package app.detail.items

import android.view.ViewGroup
import adapter.BaseViewHolder

class DividerViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {

    /**
     * Supplies only its layout and keeps the base bind.
     */
    override fun layoutRes() = R.layout.item_divider
}
