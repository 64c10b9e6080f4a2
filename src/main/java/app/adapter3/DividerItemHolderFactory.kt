/*
 * Creates a DividerItemHolder inside p, serving DividerItemVO rows in the list adapter.
 */
package app.adapter3

import android.view.ViewGroup
import items.DividerItemHolder

object DividerItemHolderFactory : (ViewGroup) -> DividerItemHolder {

    override fun invoke(p: ViewGroup): DividerItemHolder = DividerItemHolder(p)
}
