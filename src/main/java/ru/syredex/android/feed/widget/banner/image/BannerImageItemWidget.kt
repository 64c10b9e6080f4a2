/*
 * Image banner item. toVO passes image, action and event through unchanged and splits erid into
 * its text and parsed color, both null when erid is missing.
 */
package ru.syredex.android.feed.widget.banner.image

import app.banner.BannerImageItemVO
import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.feed.widget.base.toColor
import widgetmodel.RenderableWidget

data class BannerImageItemWidget(
    val image: String? = null,
    val erid: WidgetText? = null,
    val action: String = "",
    val event: String? = null
) : RenderableWidget {

    override fun toVO() = BannerImageItemVO(image, erid?.text, erid?.color.toColor(), action, event)
}
