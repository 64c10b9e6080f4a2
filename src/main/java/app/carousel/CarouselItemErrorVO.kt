/*
 * Error state of one carousel item; it converts back to its loader by URL.
 */
package app.carousel

import viewobject.ErrorItem
import viewobject.ViewObject

data class CarouselItemErrorVO(
    override val url: String
) : ErrorItem, ViewObject {

    override fun toLoading() = CarouselItemLoaderVO(url)
}
