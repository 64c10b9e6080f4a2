/*
 * Holds only the url of a horizontal info block, which toVO wraps in an
 * InfoHorizontalBlockLoaderVO.
 */
package ru.syredex.android.feed.widget.info.horizontal

import feed.infoitem.InfoHorizontalBlockLoaderVO
import widgetmodel.RenderableWidget

data class InfoHorizontalBlockLoaderWidget(val url: String) : RenderableWidget {

    override fun toVO() = InfoHorizontalBlockLoaderVO(url)
}
