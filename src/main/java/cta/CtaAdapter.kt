package cta

import adapter.BaseDelegateAdapter
import android.os.Bundle
import paymentitems.CtaItem
import paymentitems.LinkItem

/** Calls to action under a payment result: placeholders while loading, then link buttons. */
class CtaAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        delegates.add(CtaItem::class to ::CtaHolder)
        delegates.add(LinkItem::class to ::CtaHolder)
    }

    fun setItems(items: List<*>) {
        replaceItems(items.filterNotNull())
        notifyDataSetChanged()
    }
}
