/*
 * Creates a LoaderItemHolder inside p, serving LoaderItemVO rows in the adapter.
 */
package app.adapter3

import android.view.ViewGroup
import items.LoaderItemHolder

object LoaderItemHolderFactory : (ViewGroup) -> LoaderItemHolder {

    override fun invoke(p: ViewGroup): LoaderItemHolder = LoaderItemHolder(p)
}
