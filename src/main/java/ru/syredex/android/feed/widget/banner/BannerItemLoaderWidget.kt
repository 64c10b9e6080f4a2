/*
 * Holds only a url, which toVO wraps in a BannerItemLoaderVO.
 */
package ru.syredex.android.feed.widget.banner

import app.banner.BannerItemLoaderVO
import widgetmodel.RenderableWidget

data class BannerItemLoaderWidget(val url: String) : RenderableWidget {

    override fun toVO() = BannerItemLoaderVO(url)
}
