/*
 * Error state of a horizontal info block; toLoading turns it back into a loader for the same url.
 */
package feed.infoitem

import viewobject.ErrorItem
import viewobject.ViewObject

data class InfoHorizontalBlockErrorVO(override val url: String): ErrorItem, ViewObject  {

    override fun toLoading(): InfoHorizontalBlockLoaderVO = InfoHorizontalBlockLoaderVO(url)

}
