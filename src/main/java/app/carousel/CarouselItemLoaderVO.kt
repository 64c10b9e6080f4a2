/*
 * Loading state of one carousel item, keyed by URL and carrying a mutable flag; toErrorVO keeps
 * the URL.
 */
package app.carousel

import viewobject.LoadingItem
import viewobject.ViewObject

data class CarouselItemLoaderVO(
    override val url: String,
    override var isLoading: Boolean = false
) : LoadingItem, ViewObject {

    override fun toError() = CarouselItemErrorVO(url)
}
