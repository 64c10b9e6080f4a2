/*
 * Creates a PushItemsHolder inside p, serving PushItemsItem rows in the adapter.
 */
package app.adapter3

import android.view.ViewGroup
import pushitems.PushItemsHolder

object PushItemsHolderFactory : (ViewGroup) -> PushItemsHolder {

    override fun invoke(p: ViewGroup): PushItemsHolder = PushItemsHolder(p)
}
