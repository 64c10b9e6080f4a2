/*
 * Carousel item with title, subtitle, colors, a background image and one optional button,
 * flattened by toVO into a CarouselItemVO.
 */
package ru.syredex.android.feed.widget.carousel

import app.carousel.CarouselItemVO
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.feed.widget.base.toColor
import widgetmodel.RenderableWidget

data class CarouselItemWidget(
    val title: WidgetText,
    val subtitle: WidgetText? = null,
    val background1: String? = null,
    val background2: String? = null,
    val backgroundImage: String? = null,
    val isBackgroundMultiply: Boolean? = null,
    val button: WidgetButton? = null,
    val action: String = "",
    val event: String? = null
) : RenderableWidget {

    /**
     * The order must match CarouselItemVO's parameters. Colors go through toColor, and without a
     * button its text, colors and action arrive as null.
     */
    override fun toVO() = CarouselItemVO(
        background1.toColor(), background2.toColor(), title.text, subtitle?.text, title.color.toColor(),
        button?.title?.text, button?.title?.color.toColor(), button?.backgroundColor.toColor(),
        backgroundImage, isBackgroundMultiply, button?.action, action, event
    )
}
