/*
 * Error state of a carousel block; it converts back to its loader by URL.
 */
package app.carousel

import viewobject.ErrorItem
import viewobject.ViewObject

data class CarouselBlockErrorVO(
    override val url: String
) : ErrorItem, ViewObject {

    override fun toLoading() = CarouselBlockLoaderVO(url)
}
