/*
 * Horizontal info item with title, subtitle, images, an amount, background colors and a button,
 * flattened by toVO into an InfoHorizontalItemVO.
 */
package ru.syredex.android.feed.widget.info.horizontal

import feed.infoitem.InfoHorizontalItemVO
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.feed.widget.base.toColor
import widgetmodel.RenderableWidget

data class InfoHorizontalItemWidget(
    val title: WidgetText,
    val subtitle: WidgetText? = null,
    val image: String? = null,
    val imageTopRight: String? = null,
    val amount: Long? = null,
    val background1: String? = null,
    val background2: String? = null,
    val button: WidgetButton? = null,
    val action: String = "",
    val event: String? = null
) : RenderableWidget {

    /**
     * The positional order must follow InfoHorizontalItemVO. amount passes through as a Long,
     * colors go through toColor, and a missing button leaves its text, colors and action null.
     */
    override fun toVO() = InfoHorizontalItemVO(
        background1.toColor(), background2.toColor(), image, imageTopRight, title.text, subtitle?.text, amount,
        title.color.toColor(), button?.title?.text, button?.title?.color.toColor(), button?.backgroundColor.toColor(),
        button?.action, action, event
    )
}
