/*
 * Binds a CustomPopupItem to a chip view. The chip's text comes from the plate, and its selected
 * state and opacity come from the item's flag.
 */
package app.popup.item

import adapter.BaseViewHolder
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.binding.KEY_ACTION
import app.binding.bindText
import ru.syredex.android.R

/** Shows a plate's number and region; a tap reports the item with the plate's action. */
class CustomPopupViewHolder(parent: ViewGroup) : BaseViewHolder<CustomPopupItem>(parent) {

    override val layoutId: Int = R.layout.item_custom_popup

    private val number: TextView = findView(R.id.tvNumber)
    private val region: TextView = findView(R.id.tvRegion)

    override fun bind(item: CustomPopupItem) {
        number.bindText(item.plate.number)
        region.bindText(item.plate.region)
        itemView.isSelected = item.selected
        // Unselected chips fade to 0.6 alpha, so only the selected plate is drawn fully opaque.
        itemView.alpha = if (item.selected) 1f else 0.6f
        // With no listener set, a tap does nothing; the plate's action travels under KEY_ACTION.
        itemView.setOnClickListener { listener?.invoke(item, bundleOf(KEY_ACTION to item.plate.action)) }
    }
}
