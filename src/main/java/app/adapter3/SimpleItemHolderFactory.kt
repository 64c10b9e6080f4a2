/*
 * Creates a SimpleItemHolder inside p, serving SimpleItemVO rows in the adapter.
 */
package app.adapter3

import android.view.ViewGroup
import items.SimpleItemHolder

object SimpleItemHolderFactory : (ViewGroup) -> SimpleItemHolder {

    override fun invoke(p: ViewGroup): SimpleItemHolder = SimpleItemHolder(p)
}
