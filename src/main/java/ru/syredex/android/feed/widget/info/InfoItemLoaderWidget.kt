package ru.syredex.android.feed.widget.info

import finesitems.FinesLoaderVO
import widgetmodel.RenderableWidget

/** The feed's fines cell; at "finesInfoItem" it sums up the user's unpaid fines once they are synced. */
data class InfoItemLoaderWidget(val url: String) : RenderableWidget {
    override fun toVO() = FinesLoaderVO(url)
}
