package feed.infoitem

import viewobject.ErrorItem
import viewobject.ViewObject

/** An inner row of a horizontal info block whose load from [url] failed. */
data class TaxLinkItem(override val url: String) : ErrorItem, ViewObject {

    override fun toLoading(): TaxReasonItem = TaxReasonItem(url)
}
