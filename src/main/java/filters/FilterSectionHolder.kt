/*
 * Shows a filter section name as a row. The layout's root view must be a TextView, because bind
 * casts it.
 */
package filters

import adapter.BaseViewHolder
import android.view.ViewGroup
import android.widget.TextView
import ru.syredex.android.R

class FilterSectionHolder(parent: ViewGroup) : BaseViewHolder<FilterSectionItem>(parent) {

    override val layoutId: Int = R.layout.item_filter_section

    override fun bind(item: FilterSectionItem) {
        (itemView as TextView).text = item.name
    }
}
