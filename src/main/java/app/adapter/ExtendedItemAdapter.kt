/*
 * Registers view holders for MapItem, ExtendedItem, ContactFormItem and LoadingPhotoVO with the
 * base adapter, which receives the constructor's (Int, Bundle) listener.
 */
package app.adapter

import base.BaseAdapter
import adapter.ContactFormViewHolder
import adapter.ContactFormItem
import android.os.Bundle
import items.ExtendedItem
import items.ExtendedItemHolder
import app.detail.items.LoadingPhotoVO
import app.detail.items.LoadingViewHolder
import app.detail.items.MapItem
import app.detail.items.MapViewHolder

class ExtendedItemAdapter(
    listener: (Int, Bundle) -> Unit
) : BaseAdapter(listener) {

    init {
        // Each pair maps an item class to a factory that builds its holder from the parent view.
        register(
            MapItem::class to { parent -> MapViewHolder(parent) },
            ExtendedItem::class to { parent -> ExtendedItemHolder(parent) },
            ContactFormItem::class to { parent -> ContactFormViewHolder(parent) },
            LoadingPhotoVO::class to { parent -> LoadingViewHolder(parent) }
        )
    }
}
