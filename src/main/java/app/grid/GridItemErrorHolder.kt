/*
 * Renders a single grid item's error state with the grid's error layout.
 */
package app.grid

import android.view.ViewGroup
import ru.syredex.android.R
import viewobject.ErrorViewHolder

class GridItemErrorHolder(parent: ViewGroup) : ErrorViewHolder(parent) {
    override val layoutId = R.layout.item_grid_error
}
