/*
 * A view holder that shows only the placeholder list item layout.
 */
package ui.list

import android.view.ViewGroup
import app.items.ItemViewHolder
import ru.syredex.android.R

class ListItemHolder(parent: ViewGroup) : ItemViewHolder(parent) {
	override val layoutId: Int
		get() = R.layout.item_list_placeholder
}
