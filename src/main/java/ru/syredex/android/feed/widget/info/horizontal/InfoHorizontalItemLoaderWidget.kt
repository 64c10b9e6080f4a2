/*
 * Holds only a url, which toVO passes to a TaxReasonItem.
 */
package ru.syredex.android.feed.widget.info.horizontal

import feed.infoitem.TaxReasonItem
import widgetmodel.RenderableWidget

data class InfoHorizontalItemLoaderWidget(val url: String) : RenderableWidget {

    override fun toVO() = TaxReasonItem(url)
}
