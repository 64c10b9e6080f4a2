/*
 * Adapter for plain item lists that maps four item classes to their view holders through
 * BaseAdapter, with no diffing of its own; items of any other class are not registered here.
 */
package app.adapter

import base.BaseAdapter
import adapter.ContactFormItem
import adapter.ContactFormViewHolder
import app.detail.items.DocumentItem
import app.detail.items.ImageViewHolder
import app.search2.OrganizationHolder
import items.TransportSortHolder
import organizationitems.OrganizationItem
import sorting.TransportSortComparator
import android.view.View

class ItemAdapter(
    listener: Function2<*, *, Unit>
) :BaseAdapter(listener) {


    init {
        register(
            DocumentItem::class to ::ImageViewHolder,
            ContactFormItem::class to ::ContactFormViewHolder,
            OrganizationItem::class to ::OrganizationHolder,
            TransportSortComparator::class to ::TransportSortHolder
        )
    }
}
