/*
 * Loading state of a carousel block, keyed by URL and carrying a mutable loading flag; toErrorVO
 * keeps the URL.
 */
package app.carousel

import viewobject.LoadingItem
import viewobject.ViewObject

data class CarouselBlockLoaderVO(
    override val url: String,
    override var isLoading: Boolean = false
) : LoadingItem, ViewObject {

    override fun toError() = CarouselBlockErrorVO(url)
}
