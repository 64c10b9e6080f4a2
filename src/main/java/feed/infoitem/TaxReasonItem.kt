package feed.infoitem

import viewobject.LoadingItem
import viewobject.ViewObject

/** An inner row of a horizontal info block still loading from [url]. */
data class TaxReasonItem(
    override val url: String,
    override var isLoading: Boolean = false
) : LoadingItem, ViewObject {

    override fun toError(): TaxLinkItem = TaxLinkItem(url)
}
