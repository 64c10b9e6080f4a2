/*
 * Extends the base delegate adapter by registering, at construction, which holder constructor
 * renders each item class; the listener goes to the base unchanged.
 */
package app.adapter2

import adapter.BaseDelegateAdapter
import adapter.ContactFormItem
import adapter.ContactFormViewHolder
import feed.galmelor.GalmelorPolicyHolder
import app.offer.PolicyOfferItem as GalmelorPolicyItem

@Suppress("UNCHECKED_CAST")
class DelegatesAdapter(listener: (f: Any, item: android.os.Bundle) -> Unit) :
    BaseDelegateAdapter(listener) {

    init {
        with(delegates) {
            add(GalmelorPolicyItem::class to ::GalmelorPolicyHolder)
            add(ContactFormItem::class to ::ContactFormViewHolder)
        }
    }
}
