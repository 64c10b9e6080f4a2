/*
 * Creates a new TaxSectionBlockHolder in parent p; FinesListAdapter maps TaxSectionBlockItem to
 * it.
 */
package app.adapter3

import android.view.ViewGroup
import app.carousel.TaxSectionBlockHolder

object TaxSectionBlockHolderFactory : (ViewGroup) -> TaxSectionBlockHolder {

    override fun invoke(p: ViewGroup): TaxSectionBlockHolder = TaxSectionBlockHolder(p)
}
