/*
 * Card item widget with a title and an amount plus optional texts, images, colors and a button,
 * flattened by toVO into a CardItemVO.
 */
package ru.syredex.android.feed.widget.card

import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.feed.widget.base.toColor
import ui.card.CardItemVO
import widgetmodel.RenderableWidget

data class CardItemWidget(
    val title: WidgetText,
    val amount: WidgetText,
    val subtitle: WidgetText? = null,
    val uin: WidgetText? = null,
    val uinBackgroundColor: String? = null,
    val date: WidgetText? = null,
    val discountDate: String? = null,
    val fee: String? = null,
    val icon: String? = null,
    val photo: String? = null,
    val background1: String? = null,
    val background2: String? = null,
    val button: WidgetButton? = null,
    val buttonColor: String? = null,
    val action: String = "",
    val event: String? = null
) : RenderableWidget {

    /**
     * Positional arguments must keep CardItemVO's order, in which event comes before action. Each
     * WidgetText contributes its text and parsed color, both null when absent. buttonColor and the
     * button's backgroundColor go as two separate values, while discountDate, fee, icon and photo
     * pass through as strings.
     */
    override fun toVO() = CardItemVO(
        background1.toColor(), background2.toColor(), icon, title.text, title.color.toColor(),
        uin?.text, uin?.color.toColor(), uinBackgroundColor.toColor(), date?.text, date?.color.toColor(), photo,
        subtitle?.text, subtitle?.color.toColor(), discountDate, fee, amount.text, amount.color.toColor(),
        button?.title?.text, button?.title?.color.toColor(), buttonColor.toColor(), button?.action,
        button?.backgroundColor.toColor(), event, action
    )
}
