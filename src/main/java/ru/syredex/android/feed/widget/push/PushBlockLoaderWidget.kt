/*
 * Holds only a url, which toVO wraps in a PushBlockLoaderVO.
 */
package ru.syredex.android.feed.widget.push

import app.pushblock.PushBlockLoaderVO
import widgetmodel.RenderableWidget

data class PushBlockLoaderWidget(val url: String) : RenderableWidget {

    override fun toVO() = PushBlockLoaderVO(url)
}
