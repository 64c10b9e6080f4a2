/*
 * Creates a HeaderItemHolder inside p, serving HeaderItemVO rows in the adapter.
 */
package app.adapter3

import android.view.ViewGroup
import items.HeaderItemHolder

object HeaderItemHolderFactory : (ViewGroup) -> HeaderItemHolder {

    override fun invoke(p: ViewGroup): HeaderItemHolder = HeaderItemHolder(p)
}
