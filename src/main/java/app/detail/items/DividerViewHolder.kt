package app.detail.items

import android.view.ViewGroup
import app.adapter.base.BaseViewHolder

class DividerViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {

    /**
     * Supplies only its layout and keeps the base bind.
     */
    override fun layoutRes() = R.layout.item_divider
}
