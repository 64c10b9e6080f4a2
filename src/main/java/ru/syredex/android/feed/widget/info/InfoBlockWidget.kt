/*
 * Builds an InfoBlockVO from the cells of its child widgets, with an empty list when items is
 * null.
 */
package ru.syredex.android.feed.widget.info

import app.infoblock.InfoBlockVO
import app.validation.FeedWidget
import ru.syredex.android.feed.widget.base.toViewObjects
import widgetmodel.RenderableWidget

data class InfoBlockWidget(val items: List<FeedWidget>? = null) : RenderableWidget {

    override fun toVO() = InfoBlockVO(items.toViewObjects())
}
