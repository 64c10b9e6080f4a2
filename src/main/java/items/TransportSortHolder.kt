package items

import adapter.BaseViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

/** The spacer row drawn for a sorting.TransportSortComparator item between cards; binds nothing. */
class TransportSortHolder(parent: ViewGroup) : BaseViewHolder<Any?>(parent) {

    override val layoutId: Int = R.layout.item_list_spacer

    override fun bind(item: Any?) = Unit
}
