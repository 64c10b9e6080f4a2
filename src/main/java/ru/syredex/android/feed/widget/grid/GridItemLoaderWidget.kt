/*
 * Holds only a url, which toVO wraps in a GridItemLoaderVO.
 */
package ru.syredex.android.feed.widget.grid

import app.grid.GridItemLoaderVO
import widgetmodel.RenderableWidget

data class GridItemLoaderWidget(val url: String) : RenderableWidget {

    override fun toVO() = GridItemLoaderVO(url)
}
