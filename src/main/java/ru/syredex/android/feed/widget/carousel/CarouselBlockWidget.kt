/*
 * Builds a CarouselBlockVO from the cells toViewObjects makes of its children, with an empty list
 * when items is null.
 */
package ru.syredex.android.feed.widget.carousel

import app.carousel.CarouselBlockVO
import app.validation.FeedWidget
import ru.syredex.android.feed.widget.base.toViewObjects
import widgetmodel.RenderableWidget

data class CarouselBlockWidget(val items: List<FeedWidget>? = null) : RenderableWidget {

    override fun toVO() = CarouselBlockVO(items.toViewObjects())
}
