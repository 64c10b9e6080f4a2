/*
 * Creates a ButtonItemHolder inside p, serving ButtonItemVO rows in the adapter.
 */
package app.adapter3

import android.view.ViewGroup
import items.ButtonItemHolder

object ButtonItemHolderFactory : (ViewGroup) -> ButtonItemHolder {

    override fun invoke(p: ViewGroup): ButtonItemHolder = ButtonItemHolder(p)
}
