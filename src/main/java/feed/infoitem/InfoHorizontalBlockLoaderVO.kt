/*
 * Loading state of a horizontal info block, keyed by url; toError switches it to the error item
 * for the same url.
 */
package feed.infoitem

import viewobject.LoadingItem
import viewobject.ViewObject

data class InfoHorizontalBlockLoaderVO(
    override val url: String,
    override var isLoading: Boolean = false
): LoadingItem, ViewObject {

    override fun toError(): InfoHorizontalBlockErrorVO = InfoHorizontalBlockErrorVO(url)

    /**
     * Changes the item in place; isLoading is a constructor property, so it takes part in equals
     * and hashCode.
     */
    override fun updateLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }
}
