/*
 * Holds only a url, which toVO wraps in a GridBlockLoaderVO.
 */
package ru.syredex.android.feed.widget.grid

import app.grid.GridBlockLoaderVO
import widgetmodel.RenderableWidget

data class GridBlockLoaderWidget(val url: String) : RenderableWidget {

    override fun toVO() = GridBlockLoaderVO(url)
}
