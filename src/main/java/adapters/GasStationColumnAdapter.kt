/*
 * Plain RecyclerView adapter with one view type. Each item is shown in one TextView: fuel types as
 * name and price on two lines, columns by number, anything else by toString. Taps pass the item
 * and its current position to onItemClick.
 */
package adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import fueltypeitem.FuelTypeItem
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.before_payment.column.ColumnItem

/** The carousel of a station's fuels or pumps; a tap hands on the item and its position. */
class GasStationColumnAdapter(
    private val onItemClick: (Any, Bundle) -> Unit,
) : RecyclerView.Adapter<GasStationColumnAdapter.ViewHolder>() {

    private var items: List<Any> = emptyList()

    fun setItems(items: List<Any>) {
        this.items = items
        // Every call rebinds the whole list; the list is kept by reference, not copied.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gas_station_column, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // For example, a fuel item with a name and a price shows the name on the first line and
        // the price on the second.
        holder.title.text = when (item) {
            is FuelTypeItem -> item.name + "\n" + item.price
            is ColumnItem -> item.number
            else -> item.toString()
        }
        holder.itemView.setOnClickListener {
            // The position is read at tap time and may be RecyclerView.NO_POSITION if the item is
            // no longer bound.
            onItemClick(item, bundleOf("position" to holder.bindingAdapterPosition))
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if the inflated layout has no tvTitle.
         */
        val title: TextView = view.requireViewById(R.id.tvTitle)

    }
}
