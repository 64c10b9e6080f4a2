/*
 * Loading state for a banner keyed by URL; toError gives an error item with the same URL and drops
 * isLoading.
 */
package app.banner

import viewobject.LoadingItem
import viewobject.ViewObject

data class BannerItemLoaderVO(
    override val url: String,
    override var isLoading: Boolean = false
) : LoadingItem, ViewObject {
    override fun toError(): BannerItemErrorVO {
        return BannerItemErrorVO(url)
    }
}
