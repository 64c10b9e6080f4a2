/*
 * Binds an empty-state row: the title comes from the item's string resource, and a tap passes the
 * item and a new empty bundle to the listener, if one is set.
 */
package commonitems

import adapter.BaseViewHolder
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import ru.syredex.android.R

class EmptyStateViewHolder(parent: ViewGroup) : BaseViewHolder<EmptyStateVO>(parent) {

    override val layoutId: Int = R.layout.item_profile_empty

    override fun bind(item: EmptyStateVO) {
        findView<TextView>(R.id.title).setText(item.title)
        itemView.setOnClickListener { listener?.invoke(item, Bundle()) }
    }
}
