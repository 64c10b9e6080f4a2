/*
 * Registers two item classes with their view holder constructors, so the base adapter can pick a
 * holder for each item; the listener goes to the base.
 */
package div.adapter

import adapter.BaseDelegateAdapter
import adapter.ContactFormItem
import adapter.ContactFormViewHolder
import propertytype.InputItem
import input.InputItemHolder

class DelegatingAdapter(listener: (source: Any?, eventName: Any?) -> Unit) :
    BaseDelegateAdapter(listener) {

    init {
        delegates().add(InputItem::class to ::InputItemHolder)
        delegates().add(ContactFormItem::class to ::ContactFormViewHolder)
    }
}
