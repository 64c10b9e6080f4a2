/*
 * Row with a title, an optional subtitle, an icon and an action, also used under the type aliases
 * InfoItemWidget and InfoItemAddWidget. toVO gives each WidgetText its text and parsed color.
 */
package ru.syredex.android.feed.widget.info.horizontal

import feed.infoitem.InfoHorizontalBlockItemVO
import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.feed.widget.base.toColor
import widgetmodel.RenderableWidget

data class InfoHorizontalItemAddWidget(
    val title: WidgetText,
    val subtitle: WidgetText? = null,
    val icon: String? = null,
    val action: String = "",
    val event: String? = null
) : RenderableWidget {

    override fun toVO() = InfoHorizontalBlockItemVO(
        title.text, title.color.toColor(), subtitle?.text, subtitle?.color.toColor(), icon, action, event
    )
}
