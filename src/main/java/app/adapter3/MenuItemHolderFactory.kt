/*
 * Creates a MenuItemHolder inside p, serving MenuItemVO rows in the adapter.
 */
package app.adapter3

import android.view.ViewGroup
import items.MenuItemHolder

object MenuItemHolderFactory : (ViewGroup) -> MenuItemHolder {

    override fun invoke(p: ViewGroup): MenuItemHolder = MenuItemHolder(p)
}
