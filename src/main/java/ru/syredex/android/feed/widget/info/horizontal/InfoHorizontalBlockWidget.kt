/*
 * Builds an InfoHorizontalBlockVO from the cells toViewObjects makes of its child widgets; null
 * items give an empty list.
 */
package ru.syredex.android.feed.widget.info.horizontal

import app.validation.FeedWidget
import feed.infoitem.InfoHorizontalBlockVO
import ru.syredex.android.feed.widget.base.toViewObjects
import widgetmodel.RenderableWidget

data class InfoHorizontalBlockWidget(val items: List<FeedWidget>? = null) : RenderableWidget {

    override fun toVO() = InfoHorizontalBlockVO(items.toViewObjects())
}
