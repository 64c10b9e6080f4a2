/*
 * Creates a GridBlockHolder inside p, serving GridBlockVO rows in the adapter.
 */
package app.adapter3

import android.view.ViewGroup
import app.grid.GridBlockHolder

object GridBlockHolderFactory : (ViewGroup) -> GridBlockHolder {

    override fun invoke(p: ViewGroup): GridBlockHolder = GridBlockHolder(p)
}
