/*
 * Creates a TaxFooterItem holder inside p, serving TaxLinkItem rows in the adapter.
 */
package app.adapter3

import android.view.ViewGroup
import feed.infoitem.TaxFooterItem

object TaxFooterItemFactory : (ViewGroup) -> TaxFooterItem {

    override fun invoke(p: ViewGroup): TaxFooterItem = TaxFooterItem(p)
}
