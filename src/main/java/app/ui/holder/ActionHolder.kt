/*
 * Binds a list row for an action item; the row only forwards taps to the holder's listener,
 * passing the item and an empty Bundle.
 */
package app.ui.holder

import android.os.Bundle
import android.view.ViewGroup
import adapter.BaseViewHolder
import ru.syredex.android.R

/**
 * Holder для VO элемента список действий
 */
class ActionHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId = R.layout.item_action

    override fun bind(item: Any) {
        bindItem(item as ActionVO)
    }

    fun bindItem(item: ActionVO) {

        itemView.setOnClickListener { v -> listener?.invoke(item, Bundle.EMPTY) }
    }

}
