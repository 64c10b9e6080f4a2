/*
 * Creates a TaxEmptyItem holder inside p, serving TaxReasonItem rows in the adapter.
 */
package app.adapter3

import android.view.ViewGroup
import feed.infoitem.TaxEmptyItem

object TaxEmptyItemFactory : (ViewGroup) -> TaxEmptyItem {

    override fun invoke(p: ViewGroup): TaxEmptyItem = TaxEmptyItem(p)
}
