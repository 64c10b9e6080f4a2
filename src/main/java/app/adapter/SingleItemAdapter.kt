/*
 * Shows only NumberItem rows, each drawn by a NumberViewHolder; here the listener's Bundle may be
 * null.
 */
package app.adapter

import base.BaseAdapter
import android.os.Bundle
import items.NumberItem
import app.detail.items.NumberViewHolder

class SingleItemAdapter(listener: (Int, Bundle?) -> Unit) : BaseAdapter(listener) {

    init {
        register(NumberItem::class to { parent -> NumberViewHolder(parent) })
    }

    companion object
}
