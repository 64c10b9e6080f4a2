/*
 * Maps each item model class to its view holder constructor, so the base adapter builds the
 * matching holder for every item.
 */
package ui.delegates

import adapter.BaseDelegateAdapter
import adapter.ContactFormItem
import adapter.ContactFormViewHolder
import ui.holder.IconTextItem
import ui.holder.ItemViewHolder

class DelegateAdapter : BaseDelegateAdapter() {

    init {
        delegates.add(IconTextItem::class to ::ItemViewHolder)
        delegates.add(ContactFormItem::class to ::ContactFormViewHolder)
    }
}
