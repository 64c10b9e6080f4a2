/*
 * Loading placeholder for a grid item; toError turns it into an error item with the same url.
 */
package app.grid

import viewobject.LoadingItem
import viewobject.ViewObject

data class GridItemLoaderVO(override val url: String, override var isLoading: Boolean = false) : LoadingItem, ViewObject {
    override fun toError() = GridItemErrorVO(this.url)
}
