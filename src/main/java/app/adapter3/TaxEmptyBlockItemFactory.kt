/*
 * Builds a fresh TaxEmptyBlockItem holder in p, registered for TaxActionBlockItem.
 */
package app.adapter3

import android.view.ViewGroup
import ui.card.TaxEmptyBlockItem

object TaxEmptyBlockItemFactory : (ViewGroup) -> TaxEmptyBlockItem {

    override fun invoke(p: ViewGroup): TaxEmptyBlockItem = TaxEmptyBlockItem(p)
}
