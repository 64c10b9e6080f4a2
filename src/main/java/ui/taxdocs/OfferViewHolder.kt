/*
 * Shows an offer's text. A tap anywhere on the row calls the listener with the adapter position
 * and an empty bundle.
 */
package ui.taxdocs

import adapter.BaseViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.syredex.android.R

class OfferViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {

    override val layoutRes = R.layout.item_tax_doc_offer

    private val textView: TextView = findView(R.id.tvOffer) as TextView

    override fun bind(data: Any) {
        // Binding anything other than an OfferItem throws ClassCastException.
        val item = data as OfferItem
        textView.text = item.text
        itemView.setOnClickListener(::onOfferClick)
    }

    private fun onOfferClick(v: View) {
        listener?.invoke(holder.adapterPosition, Bundle.EMPTY)
    }
}
