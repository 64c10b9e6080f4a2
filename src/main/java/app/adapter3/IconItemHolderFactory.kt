/*
 * Creates an IconItemHolder inside p, serving IconItemVO rows in the adapter.
 */
package app.adapter3

import android.view.ViewGroup
import items.IconItemHolder

object IconItemHolderFactory : (ViewGroup) -> IconItemHolder {

    override fun invoke(p: ViewGroup): IconItemHolder = IconItemHolder(p)
}
