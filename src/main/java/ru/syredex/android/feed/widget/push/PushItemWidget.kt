/*
 * Push item with amounts, a discount and colors, flattened by toVO into a PushItem.
 */
package ru.syredex.android.feed.widget.push

import app.pushblock.PushItem
import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.feed.widget.base.toColor
import widgetmodel.RenderableWidget

data class PushItemWidget(
    val title: WidgetText,
    val subtitle: WidgetText? = null,
    val amount: Long? = null,
    val crossedAmount: WidgetText? = null,
    val discount: WidgetText? = null,
    val discountBackground: String? = null,
    val background1: String? = null,
    val background2: String? = null,
    val closeColor: String? = null,
    val action: String = "",
    val event: String? = null
) : RenderableWidget {

    /**
     * The text of crossedAmount is parsed as a Long, so "1500" gives 1500, while "1 500" or a
     * missing crossedAmount gives null; amount is already a Long. Colors go through toColor, and
     * the order must match PushItem's parameters.
     */
    override fun toVO() = PushItem(
        background1.toColor(), background2.toColor(), title.text, subtitle?.text, amount, title.color.toColor(),
        crossedAmount?.text?.toLongOrNull(), crossedAmount?.color.toColor(), closeColor.toColor(), discount?.text,
        discountBackground.toColor(), discount?.color.toColor(), action, event
    )
}
