/*
 * Holds only a url, which toVO wraps in a CarouselBlockLoaderVO for the carousel.
 */
package ru.syredex.android.feed.widget.carousel

import app.carousel.CarouselBlockLoaderVO
import widgetmodel.RenderableWidget

data class CarouselBlockLoaderWidget(val url: String) : RenderableWidget {

    override fun toVO() = CarouselBlockLoaderVO(url)
}
