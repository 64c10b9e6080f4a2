/*
 * Creates a new GalmelorPolicyViewHolder in parent p; FinesListAdapter maps GalmelorPolicyItem to it.
 */
package app.adapter3

import android.view.ViewGroup
import galmelor.policy2.GalmelorPolicyViewHolder

object GalmelorPolicyViewHolderFactory : (ViewGroup) -> GalmelorPolicyViewHolder {

    override fun invoke(p: ViewGroup): GalmelorPolicyViewHolder = GalmelorPolicyViewHolder(p)
}
