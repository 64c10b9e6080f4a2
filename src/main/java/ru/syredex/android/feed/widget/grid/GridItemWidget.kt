/*
 * Grid item made of a title, an image and an action. toVO splits the title into text and parsed
 * color and parses imageColor the same way.
 */
package ru.syredex.android.feed.widget.grid

import app.grid.GridItemVO
import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.feed.widget.base.toColor
import widgetmodel.RenderableWidget

data class GridItemWidget(
    val title: WidgetText,
    val image: String? = null,
    val imageColor: String? = null,
    val action: String = "",
    val event: String? = null
) : RenderableWidget {

    override fun toVO() = GridItemVO(title.text, title.color.toColor(), image, imageColor.toColor(), action, event)
}
