/*
 * Adapter for station rows, dividers and a footer. Each item class is mapped to its holder
 * factory, and a DiffUtil callback compares items by class first.
 */
package gasstation

import base.BaseTaxAdapter

import app.list.DividerHolder
import app.list.DividerItem

import android.os.Bundle

import androidx.recyclerview.widget.DiffUtil

class GasStationAdapter(listener: (Any, Bundle) -> Unit) :
        BaseTaxAdapter(diff, listener) {
    init {
        delegates += GasStationForMapVO::class to ::GasStationViewHolder
        delegates += DividerItem::class to ::DividerHolder
        delegates += FooterItem::class to ::EmptyViewHolder
    }

    companion object {
        private val diff = object : DiffUtil.ItemCallback<Any>() {
            // Items match only when their classes are equal. Dividers and footers of the same
            // class always match, and stations match by id, so a change to any other field counts
            // as a content change.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                    oldItem.javaClass == newItem.javaClass && when (newItem) {
                        is DividerItem, is FooterItem -> true
                        else -> (oldItem as GasStationForMapVO).id == (newItem as GasStationForMapVO).id
                    }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when {
                oldItem.javaClass != newItem.javaClass -> false
                newItem is DividerItem -> true
                newItem is FooterItem -> true
                else -> (oldItem as GasStationForMapVO) == (newItem as GasStationForMapVO)
            }
        }
    }
}
