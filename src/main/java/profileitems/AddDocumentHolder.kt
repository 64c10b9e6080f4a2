/*
 * Draws an AddDocumentVO as a row titled from its string resource; a tap passes the item and an
 * empty Bundle to any set listener.
 */
package profileitems

import adapter.BaseViewHolder
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import ru.syredex.android.R

class AddDocumentHolder(parent: ViewGroup) : BaseViewHolder<AddDocumentVO>(parent) {

    override val layoutId: Int = R.layout.item_profile_add_document

    override fun bind(item: AddDocumentVO) {
        findView<TextView>(R.id.title).setText(item.title)
        itemView.setOnClickListener { listener?.invoke(item, Bundle()) }
    }
}
