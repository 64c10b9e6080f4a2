/*
 * Creates a ListItemHolder inside p, serving ListItemVO rows in the adapter.
 */
package app.adapter3

import android.view.ViewGroup
import items.ListItemHolder

object ListItemHolderFactory : (ViewGroup) -> ListItemHolder {

    override fun invoke(p: ViewGroup): ListItemHolder = ListItemHolder(p)
}
