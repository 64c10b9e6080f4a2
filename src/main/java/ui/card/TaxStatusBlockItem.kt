package ui.card

import viewobject.ErrorItem
import viewobject.ViewObject

/** A card row whose load from [url] failed. */
data class TaxStatusBlockItem(override val url: String) : ErrorItem, ViewObject {

    override fun toLoading(): TaxActionBlockItem = TaxActionBlockItem(url)
}
