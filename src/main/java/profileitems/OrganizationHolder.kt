/*
 * Draws an OrganizationVO in the document card layout, name as title and inn as subtitle; a tap
 * passes the item and an empty Bundle to any set listener.
 */
package profileitems

import adapter.BaseViewHolder
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import ru.syredex.android.R

class OrganizationHolder(parent: ViewGroup) : BaseViewHolder<OrganizationVO>(parent) {

    override val layoutId: Int = R.layout.item_profile_document

    override fun bind(item: OrganizationVO) {
        findView<TextView>(R.id.title).text = item.name
        findView<TextView>(R.id.subtitle).text = item.inn
        itemView.setOnClickListener { listener?.invoke(item, Bundle()) }
    }
}
