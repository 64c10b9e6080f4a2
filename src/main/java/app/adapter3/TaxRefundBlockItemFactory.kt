/*
 * Builds a fresh TaxRefundBlockItem holder in p, registered for TaxGroupBlockItem.
 */
package app.adapter3

import android.view.ViewGroup
import app.carousel.TaxRefundBlockItem

object TaxRefundBlockItemFactory : (ViewGroup) -> TaxRefundBlockItem {

    override fun invoke(p: ViewGroup): TaxRefundBlockItem = TaxRefundBlockItem(p)
}
