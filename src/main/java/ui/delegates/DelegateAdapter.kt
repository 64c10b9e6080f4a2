/*
 * Maps each item model class to its view holder constructor, so the base adapter builds the
 * matching holder for every item.
 */
package ui.delegates

import ui.base.BaseDelegateAdapter
import ui.contact.ContactFormItem
import ui.contact.ContactFormViewHolder
import ui.holder.ItemModel
import ui.holder.ItemViewHolder

class DelegateAdapter : BaseDelegateAdapter() {

    init {
        delegates().add(ItemModel::class to ::ItemViewHolder)
        delegates().add(ContactFormItem::class to ::ContactFormViewHolder)
    }
}
