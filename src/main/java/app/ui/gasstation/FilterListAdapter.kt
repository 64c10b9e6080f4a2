/*
 * Diffs filter lists and shows each filter with FilterItemViewHolder.
 */
package app.ui.gasstation

import base.BaseTaxAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil

class FilterListAdapter(listener: (Any, Bundle) -> Unit) : BaseTaxAdapter(
        object : DiffUtil.ItemCallback<Any>() {
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return (oldItem as GasStationFilterVO) == (newItem as GasStationFilterVO)
            }

            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                val old = oldItem as GasStationFilterVO
                val new = newItem as GasStationFilterVO

                // If either id is present, the ids must match, so "a" against null differs. Two
                // null-id items always count as the same item, and their contents are then
                // compared by data-class equality.
                return if (old.id != null || new.id != null) {
                    old.id == new.id
                } else {
                    true
                }
            }
        },
        listener
) {

    init {
        delegates += GasStationFilterVO::class to ::FilterItemViewHolder
    }

}
