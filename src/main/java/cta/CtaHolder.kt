/*
 * Recycler holder for call-to-action rows, choosing how to bind by the item's type.
 */
package cta

import adapter.BaseViewHolder
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import paymentitems.LinkItem
import ru.syredex.android.R

/** A link button; a [paymentitems.CtaItem] placeholder shows an empty, disabled button. */
class CtaHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int = R.layout.item_cta

    /**
     * Found once when the holder is created, not on every bind.
     */
    private val titleView = findView<TextView>(R.id.title)

    override fun bind(item: Any) {
        if (item is LinkItem) {
            titleView.text = item.title
            itemView.isEnabled = true
            itemView.setOnClickListener { listener?.invoke(item, Bundle.EMPTY) }
        } else {
            // This branch clears everything the link branch sets, so a recycled row keeps no title
            // or click from a previous link.
            titleView.text = null
            itemView.isEnabled = false
            itemView.setOnClickListener(null)
        }
    }
}
