/*
 * Error state of a carousel block; it converts back to its loader by URL.
 */
package app.carousel

import blocks.ErrorItem
import blocks.ViewObject

data class CarouselBlockErrorVO(
    override val url: String
) : ErrorItem, ViewObject {

    override fun toLoaderVO() = CarouselBlockLoaderVO(url)
}
