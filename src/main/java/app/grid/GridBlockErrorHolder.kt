/*
 * Renders a grid block's error state with the shared error holder and its own layout.
 */
package app.grid

import android.view.ViewGroup
import viewobject.ErrorViewHolder
import ru.syredex.android.R

class GridBlockErrorHolder(parent: ViewGroup) : ErrorViewHolder(parent) {
    override val layoutId = R.layout.item_grid_block_error
}
