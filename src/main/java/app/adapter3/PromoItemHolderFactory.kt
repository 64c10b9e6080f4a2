/*
 * Creates a PromoItemHolder inside p, serving PromoItemVO rows in the adapter.
 */
package app.adapter3

import android.view.ViewGroup
import items.PromoItemHolder

object PromoItemHolderFactory : (ViewGroup) -> PromoItemHolder {

    override fun invoke(p: ViewGroup): PromoItemHolder = PromoItemHolder(p)
}
