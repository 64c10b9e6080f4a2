/*
 * Error state of a grid item; toLoading turns it into a loader with the same url.
 */
package app.grid

import viewobject.ErrorItem
import viewobject.ViewObject

data class GridItemErrorVO(override val url: String) : ErrorItem, ViewObject {
    override fun toLoading() = GridItemLoaderVO(this.url)
}
