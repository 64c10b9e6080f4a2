/*
 * Shows the loader layout while a grid item loads and binds no data.
 */
package app.grid

import android.view.ViewGroup
import adapter.BaseViewHolder
import ru.syredex.android.R

class GridItemLoaderHolder(parent: ViewGroup) : BaseViewHolder<GridItemLoaderVO>(parent) {
    override val layoutId = R.layout.item_grid_loader

    override fun bind(item: GridItemLoaderVO) = Unit
}
