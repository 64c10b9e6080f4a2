/*
 * Shows the loader layout while a grid block loads and binds no data of its own.
 */
package app.grid

import android.view.ViewGroup
import adapter.BaseViewHolder
import ru.syredex.android.R

class GridBlockLoaderHolder(parent: ViewGroup) : BaseViewHolder<GridBlockLoaderVO>(parent) {
    override val layoutId = R.layout.item_grid_block_loader

    override fun bind(item: GridBlockLoaderVO) = Unit
}
