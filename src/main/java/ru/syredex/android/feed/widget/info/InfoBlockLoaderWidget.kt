/*
 * Holds only a url, which toVO wraps in an InfoBlockLoaderVO.
 */
package ru.syredex.android.feed.widget.info

import app.infoblock.InfoBlockLoaderVO
import widgetmodel.RenderableWidget

data class InfoBlockLoaderWidget(val url: String) : RenderableWidget {

    override fun toVO() = InfoBlockLoaderVO(url)
}
