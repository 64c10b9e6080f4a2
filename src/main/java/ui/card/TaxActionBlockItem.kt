package ui.card

import viewobject.LoadingItem
import viewobject.ViewObject

/** A card row still loading from [url]. */
data class TaxActionBlockItem(
    override val url: String,
    override var isLoading: Boolean = false
) : LoadingItem, ViewObject {

    override fun toError(): TaxStatusBlockItem = TaxStatusBlockItem(url)
}
