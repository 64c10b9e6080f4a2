/*
 * Static search row that only inflates the spacer layout, with no binding.
 */
package app.search2

import adapter.BaseViewHolder
import android.view.ViewGroup

class SpacerHolder(parent: ViewGroup) : BaseViewHolder(parent) {

    override val layoutRes: Int = R.layout.item_search_spacer
}
