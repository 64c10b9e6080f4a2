/*
 * Builds a fresh TaxDividerBlockItem holder in p, registered for TaxStatusBlockItem.
 */
package app.adapter3

import android.view.ViewGroup
import ui.card.TaxDividerBlockItem

object TaxDividerBlockItemFactory : (ViewGroup) -> TaxDividerBlockItem {

    override fun invoke(p: ViewGroup): TaxDividerBlockItem = TaxDividerBlockItem(p)
}
