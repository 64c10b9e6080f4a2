/*
 * Error state of a grid block; toLoading turns it into a loader with the same url.
 */
package app.grid

import viewobject.ErrorItem
import viewobject.ViewObject

data class GridBlockErrorVO(override val url: String) : ErrorItem, ViewObject {
    override fun toLoading() = GridBlockLoaderVO(this.url)
}
