/*
 * Banner item widget with title, subtitle, erid, colors, a background image and up to two buttons,
 * which toVO flattens into one BannerItemVO.
 */
package ru.syredex.android.feed.widget.banner

import app.banner.BannerItemVO
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.feed.widget.base.toColor
import widgetmodel.RenderableWidget

data class BannerItemWidget(
    val title: WidgetText,
    val subtitle: WidgetText? = null,
    val background1: String? = null,
    val background2: String? = null,
    val backgroundImage: String? = null,
    val isBackgroundMultiply: Boolean? = null,
    val closeColor: String? = null,
    val mainButton: WidgetButton? = null,
    val secondaryButton: WidgetButton? = null,
    val erid: WidgetText? = null,
    val action: String = "",
    val event: String? = null
) : RenderableWidget {

    /**
     * Arguments are positional and must follow BannerItemVO's parameter order. Each color string
     * goes through toColor, and the title's color serves as the text color. With no
     * secondaryButton, its text, text color, background color and action all arrive as null.
     */
    override fun toVO() = BannerItemVO(
        background1.toColor(), background2.toColor(), title.text, subtitle?.text, title.color.toColor(), closeColor.toColor(),
        mainButton?.title?.text, mainButton?.title?.color.toColor(), mainButton?.backgroundColor.toColor(),
        secondaryButton?.title?.text, secondaryButton?.title?.color.toColor(), secondaryButton?.backgroundColor.toColor(),
        erid?.text, erid?.color.toColor(), backgroundImage, isBackgroundMultiply,
        mainButton?.action, secondaryButton?.action, action, event
    )
}
