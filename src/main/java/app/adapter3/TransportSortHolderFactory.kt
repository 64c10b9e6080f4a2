/*
 * Creates a TransportSortHolder inside p; the adapter maps TransportSortComparator items to it.
 */
package app.adapter3

import android.view.ViewGroup
import items.TransportSortHolder

object TransportSortHolderFactory : (ViewGroup) -> TransportSortHolder {

    override fun invoke(p: ViewGroup): TransportSortHolder = TransportSortHolder(p)
}
