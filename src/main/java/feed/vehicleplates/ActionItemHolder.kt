/*
 * Shows an action row's title and forwards taps on the whole row to the adapter listener with an
 * empty Bundle.
 */
package feed.vehicleplates

import android.os.Bundle
import android.view.ViewGroup
import adapter.BaseViewHolder
import app.binding2.ActionItemBinding
import ru.syredex.android.R

class ActionItemHolder(
    parent: ViewGroup
) : BaseViewHolder<Any>(parent) {
    override val layoutId: Int get() = R.layout.action_item
    private val binding = ActionItemBinding.bind(itemView)

    override fun bind(item: Any) {
        bindAction(item as ActionItem)
    }

    fun bindAction(item: ActionItem) {
        with(binding) {
            title.text = item.title
            root.setOnClickListener {
                // Nothing happens on tap when no listener is set.
                listener?.invoke(item, Bundle.EMPTY)
            }
        }
    }
}
