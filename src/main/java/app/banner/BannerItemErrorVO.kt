/*
 * Error state for a banner keyed by URL; toLoader turns it back into a loader with that URL.
 */
package app.banner

import viewobject.ErrorItem
import viewobject.ViewObject

data class BannerItemErrorVO(
    override val url: String
) : ErrorItem, ViewObject {
    override fun toLoading(): BannerItemLoaderVO {
        return BannerItemLoaderVO(url)
    }
}
