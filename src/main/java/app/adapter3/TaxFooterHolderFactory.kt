/*
 * Creates a TaxFooterHolder inside p, serving TaxFooterVO rows in the adapter.
 */
package app.adapter3

import android.view.ViewGroup
import items.TaxFooterHolder

object TaxFooterHolderFactory : (ViewGroup) -> TaxFooterHolder {

    override fun invoke(p: ViewGroup): TaxFooterHolder = TaxFooterHolder(p)
}
