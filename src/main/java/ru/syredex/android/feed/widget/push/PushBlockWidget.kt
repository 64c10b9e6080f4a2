/*
 * Builds a PushBlockVO from the cells of its child widgets, with an empty list when items is null.
 */
package ru.syredex.android.feed.widget.push

import app.pushblock.PushBlockVO
import app.validation.FeedWidget
import ru.syredex.android.feed.widget.base.toViewObjects
import widgetmodel.RenderableWidget

data class PushBlockWidget(val items: List<FeedWidget>? = null) : RenderableWidget {

    override fun toVO() = PushBlockVO(items.toViewObjects())
}
