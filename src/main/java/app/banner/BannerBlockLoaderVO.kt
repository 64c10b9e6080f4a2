/*
 * Loading placeholder for a banner block keyed by url; toLoaderItem turns it into a BannerCardItem
 * built from the same url.
 */
package app.banner

import viewobject.LoadingItem
import viewobject.ViewObject

data class BannerBlockLoaderVO(override val url: String, override var isLoading: Boolean = false): LoadingItem, ViewObject {
    override fun toLoaderItem(): BannerCardItem {
        return BannerCardItem(url)
    }
}
