/*
 * Turns its child widgets into a BannerBlockVO through toViewObjects; null items give the block an
 * empty list.
 */
package ru.syredex.android.feed.widget.banner

import app.banner.BannerBlockVO
import app.validation.FeedWidget
import ru.syredex.android.feed.widget.base.toViewObjects
import widgetmodel.RenderableWidget

data class BannerBlockWidget(val items: List<FeedWidget>? = null) : RenderableWidget {

    override fun toVO() = BannerBlockVO(items.toViewObjects())
}
