/*
 * Maps each grid view object class (item, loader or error) to the view holder constructor that
 * renders it.
 */
package app.grid

import android.os.Bundle
import adapter.BaseDelegateAdapter

class GridAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        delegates.add(GridItemVO::class to ::GridItemViewHolder)
        delegates.add(GridItemLoaderVO::class to ::GridItemLoaderHolder)
        delegates.add(GridItemErrorVO::class to ::GridItemErrorHolder)
    }
}
