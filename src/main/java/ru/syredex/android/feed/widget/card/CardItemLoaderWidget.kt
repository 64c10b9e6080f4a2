/*
 * Holds only a url, which toVO passes to a TaxActionBlockItem.
 */
package ru.syredex.android.feed.widget.card

import ui.card.TaxActionBlockItem
import widgetmodel.RenderableWidget

data class CardItemLoaderWidget(val url: String) : RenderableWidget {

    override fun toVO() = TaxActionBlockItem(url)
}
