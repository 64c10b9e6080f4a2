/*
 * Creates a SpaceItemHolder inside p, serving SpaceItemVO rows in the adapter.
 */
package app.adapter3

import android.view.ViewGroup
import items.SpaceItemHolder

object SpaceItemHolderFactory : (ViewGroup) -> SpaceItemHolder {

    override fun invoke(p: ViewGroup): SpaceItemHolder = SpaceItemHolder(p)
}
