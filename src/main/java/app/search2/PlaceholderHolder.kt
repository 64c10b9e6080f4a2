/*
 * Static search row that only inflates the placeholder layout and overrides no binding.
 */
package app.search2

import adapter.BaseViewHolder
import android.view.ViewGroup

class PlaceholderHolder(parent: ViewGroup) : BaseViewHolder(parent) {

    override val layoutRes: Int = R.layout.item_search_placeholder
}
