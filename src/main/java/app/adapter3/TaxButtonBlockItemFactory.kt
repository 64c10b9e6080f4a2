/*
 * Builds a fresh TaxButtonBlockItem holder in p, registered for CardItemVO models.
 */
package app.adapter3

import android.view.ViewGroup
import ui.card.TaxButtonBlockItem

object TaxButtonBlockItemFactory : (ViewGroup) -> TaxButtonBlockItem {

    override fun invoke(p: ViewGroup): TaxButtonBlockItem = TaxButtonBlockItem(p)
}
