/*
 * Feeds the filter list through a DiffUtil callback that knows three item types, and registers a
 * view holder factory for each of them. Items of different classes never count as the same item.
 * Otherwise, identity and contents are compared per class, and the listener is passed on to the
 * base adapter.
 */
package telmetor

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.ui.gasstation.FilterItemViewHolder as FilterOptionHolder
import filters.FilterSectionHolder
import filters.FilterSectionItem
import app.ui.gasstation.GasStationFilterVO as GetUserUseCase
import base.BaseTaxAdapter
import pushitems.PushItemsHolder
import decorations.PushItemsItem

internal class GasStationFiltersAdapter(listener: (Any, Bundle) -> Unit) : BaseTaxAdapter(
    object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            if (oldItem.javaClass != newItem.javaClass) {
                return false
            }

            return when (newItem.javaClass) {
                // Sections are matched by name, so two sections with equal names count as the same
                // row.
                FilterSectionItem::class.java -> (newItem as FilterSectionItem).name == (oldItem as FilterSectionItem).name
                // Push items match only when they are the same instance, so a rebuilt but equal
                // item is treated as a new row.
                PushItemsItem::class.java -> newItem === oldItem
                else -> (newItem as GetUserUseCase).id == (oldItem as GetUserUseCase).id
            }
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            if (oldItem.javaClass != newItem.javaClass) {
                return false
            }

            return when (newItem.javaClass) {
                // A section's contents are again just its name, so other changes to a section with
                // an unchanged name do not count as a content change.
                FilterSectionItem::class.java -> (newItem as FilterSectionItem).name == (oldItem as FilterSectionItem).name
                PushItemsItem::class.java -> (newItem as PushItemsItem) == (oldItem as PushItemsItem)
                else -> (newItem as GetUserUseCase) == (oldItem as GetUserUseCase)
            }
        }
    },
    listener
) {

    init {
        // Each registration maps an item class to the holder constructor used to display it.
        delegates += GetUserUseCase::class to ::FilterOptionHolder
        delegates += FilterSectionItem::class to ::FilterSectionHolder
        delegates += PushItemsItem::class to ::PushItemsHolder
    }
}
