/*
 * Draws a DocumentVO as a card, title from its string resource and subtitle as plain text; a tap
 * passes the item and an empty Bundle to any set listener.
 */
package profileitems

import adapter.BaseViewHolder
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import ru.syredex.android.R

class DocumentHolder(parent: ViewGroup) : BaseViewHolder<DocumentVO>(parent) {

    override val layoutId: Int = R.layout.item_profile_document

    override fun bind(item: DocumentVO) {
        findView<TextView>(R.id.title).setText(item.title)
        findView<TextView>(R.id.subtitle).text = item.subtitle
        itemView.setOnClickListener { listener?.invoke(item, Bundle()) }
    }
}
