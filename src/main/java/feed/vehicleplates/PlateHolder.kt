/*
 * Shows one vehicle plate string as a row title, reusing the action row layout, and reports taps
 * on the row to the listener with an empty Bundle.
 */
package feed.vehicleplates

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import adapter.BaseViewHolder
import ru.syredex.android.R

class PlateHolder(
    parent: ViewGroup
) : BaseViewHolder<Any>(parent) {
    override val layoutId: Int = R.layout.action_item
    private val titleView: TextView = findView(R.id.title)

    override fun bind(item: Any) {
        bindPlate(item as VehiclePlateItem)
    }

    fun bindPlate(item: VehiclePlateItem) {
        titleView.text = item.plate
        itemView.setOnClickListener {
            listener?.invoke(item, Bundle.EMPTY)
        }
    }
}
