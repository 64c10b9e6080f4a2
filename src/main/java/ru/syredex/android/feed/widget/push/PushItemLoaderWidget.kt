/*
 * Holds only a url, which toVO wraps in a PushItemLoaderVO.
 */
package ru.syredex.android.feed.widget.push

import app.pushblock.PushItemLoaderVO
import widgetmodel.RenderableWidget

data class PushItemLoaderWidget(val url: String) : RenderableWidget {

    override fun toVO() = PushItemLoaderVO(url)
}
