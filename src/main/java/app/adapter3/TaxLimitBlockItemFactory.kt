/*
 * Builds a fresh TaxLimitBlockItem holder in p, registered for FineItem models.
 */
package app.adapter3

import android.view.ViewGroup
import app.banner.TaxLimitBlockItem

object TaxLimitBlockItemFactory : (ViewGroup) -> TaxLimitBlockItem {

    override fun invoke(p: ViewGroup): TaxLimitBlockItem = TaxLimitBlockItem(p)
}
