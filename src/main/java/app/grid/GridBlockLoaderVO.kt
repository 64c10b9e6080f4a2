/*
 * Loading placeholder for a grid block; toError turns it into an error item with the same url.
 */
package app.grid

import viewobject.LoadingItem
import viewobject.ViewObject

data class GridBlockLoaderVO(override val url: String, override var isLoading: Boolean = false) : LoadingItem, ViewObject {
    override fun toError() = GridBlockErrorVO(this.url)
}
