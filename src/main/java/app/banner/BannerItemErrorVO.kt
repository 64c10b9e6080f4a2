/*
 * Error state for a banner keyed by URL; toLoader turns it back into a loader with that URL.
 */
package app.banner

import infoblock.ErrorItem
import infoblock.ViewObject

data class BannerItemErrorVO(
    override val url: String
) : ErrorItem, ViewObject {
    override fun toLoader(): BannerItemLoaderVO {
        return BannerItemLoaderVO(url)
    }
}
