/*
 * Grid block with a title, an optional subtitle and two background colors. toVO parses the colors
 * through toColor and turns the child widgets into cells via toViewObjects, with an empty list
 * when items is null.
 */
package ru.syredex.android.feed.widget.grid

import app.grid.GridBlockVO
import app.validation.FeedWidget
import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.feed.widget.base.toColor
import ru.syredex.android.feed.widget.base.toViewObjects
import widgetmodel.RenderableWidget

data class GridBlockWidget(
    val title: WidgetText,
    val subtitle: WidgetText? = null,
    val background1: String? = null,
    val background2: String? = null,
    val items: List<FeedWidget>? = null
) : RenderableWidget {

    override fun toVO() = GridBlockVO(
        background1.toColor(), background2.toColor(), title.text, subtitle?.text, title.color.toColor(), items.toViewObjects()
    )
}
