/*
 * Error state of one carousel item; it converts back to its loader by URL.
 */
package app.carousel

import blocks.ErrorItem
import blocks.ViewObject

data class CarouselItemErrorVO(
    override val url: String
) : ErrorItem, ViewObject {

    override fun toLoaderVO() = CarouselItemLoaderVO(url)
}
