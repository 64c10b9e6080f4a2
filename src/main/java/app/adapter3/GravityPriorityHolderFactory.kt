/*
 * Creates a new GravityPriorityHolder in parent p; FinesListAdapter maps GravityPriority items to
 * it.
 */
package app.adapter3

import android.view.ViewGroup
import items.GravityPriorityHolder

object GravityPriorityHolderFactory : (ViewGroup) -> GravityPriorityHolder {

    override fun invoke(p: ViewGroup): GravityPriorityHolder = GravityPriorityHolder(p)
}
