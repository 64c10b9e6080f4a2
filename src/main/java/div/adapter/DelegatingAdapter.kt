package div.adapter

import common.adapter.BaseDelegateAdapter
import contact.form.ContactFormItem
import contact.form.ContactFormViewHolder
import input.InputItem
import input.InputItemHolder

class DelegatingAdapter(listener: (source: Any?, eventName: Any?) -> Unit) :
    BaseDelegateAdapter(listener) {

    /**
     * Each item class maps to the constructor of the holder that renders it.
     */
    init {
        delegates().add(InputItem::class to ::InputItemHolder)
        delegates().add(ContactFormItem::class to ::ContactFormViewHolder)
    }
}
