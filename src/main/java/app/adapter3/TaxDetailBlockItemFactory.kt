/*
 * Builds a fresh TaxDetailBlockItem holder in p, registered for TaxPeriodBlockItem.
 */
package app.adapter3

import android.view.ViewGroup
import app.carousel.TaxDetailBlockItem

object TaxDetailBlockItemFactory : (ViewGroup) -> TaxDetailBlockItem {

    override fun invoke(p: ViewGroup): TaxDetailBlockItem = TaxDetailBlockItem(p)
}
