/*
 * Declares the storage contract for policies: by-id reads of a policy, its state and a refresh
 * flag, returned as b_2 or s_2, plus suspend lookup and delete calls. removeExpired composes these
 * by running findExpiredIds first and then deleteEntities.
 */
package app.policy

import X5.b_2
import X5.s_2

abstract class PolicyStore {

    abstract fun observePolicyEntity(id: Long): b_2<PolicyEntity?>

    abstract suspend fun findExpiredIds(vararg entities: PolicyEntity): List<Long>

    abstract suspend fun deleteEntities(vararg entities: PolicyEntity)

    abstract fun observePolicyState(id: Long): b_2<PolicyStateEntity?>

    abstract fun observeRefresh(id: Long): s_2<Boolean?>

    // Passes on only the entities whose ids are not in the list returned by findExpiredIds.
    suspend fun removeExpired(vararg entities: PolicyEntity) {
        val expiredIds = findExpiredIds(*entities)
        deleteEntities(*entities.filterNot { it.id in expiredIds }.toTypedArray())
    }
}
