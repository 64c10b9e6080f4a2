/*
 * Defines policy storage keyed by transport id and leaves the abstract operations to subclasses.
 * replacePolicies builds its result from clearTransport followed by insertPolicies.
 */
package app.policy.data

import io.reactivex.rxjava3.core.Completable as b_2
import io.reactivex.rxjava3.core.Flowable as h_2
import io.reactivex.rxjava3.core.Single as s_2

abstract class PolicyDataSource {

    abstract fun observePolicies(transportId: Long): h_2<List<GalmelorPolicyEntity>>

    abstract fun getPolicy(transportId: Long): s_2<GalmelorPolicyEntity>

    abstract fun savePolicies(vararg items: GalmelorPolicyEntity): b_2

    abstract fun clearTransport(transportId: Long)

    abstract fun insertPolicies(items: List<GalmelorPolicyEntity>)

    abstract fun removeTransport(transportId: Long): b_2

    /**
     * No work happens at call time: refreshPolicies runs inside the block passed to b_2.q.
     */
    fun replacePolicies(transportId: Long, items: List<GalmelorPolicyEntity>): b_2 {
        return b_2.fromAction {
            refreshPolicies(transportId, items)
        }
    }

    // Replaces all stored policies of the transport with the given ones.
    open fun refreshPolicies(transportId: Long, items: List<GalmelorPolicyEntity>) {
        clearTransport(transportId)
        // An empty list leaves the transport with no stored policies, and insertPolicies is
        // skipped.
        if (items.isNotEmpty()) {
            insertPolicies(items)
        }
    }
}
