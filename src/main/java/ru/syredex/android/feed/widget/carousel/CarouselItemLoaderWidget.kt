/*
 * Holds only a url, which toVO wraps in a CarouselItemLoaderVO for one carousel item.
 */
package ru.syredex.android.feed.widget.carousel

import app.carousel.CarouselItemLoaderVO
import widgetmodel.RenderableWidget

data class CarouselItemLoaderWidget(val url: String) : RenderableWidget {

    override fun toVO() = CarouselItemLoaderVO(url)
}
