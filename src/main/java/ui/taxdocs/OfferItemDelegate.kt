/*
 * Adapter that registers OfferViewHolder for OfferItem data and passes the click listener through
 * to its base.
 */
package ui.taxdocs

import base.BaseAdapter
import android.os.Bundle

class OfferItemDelegate(listener: (Int, Bundle) -> Unit) : BaseAdapter(listener) {

    init {
        register(OfferItem::class to ::OfferViewHolder)
    }
}
