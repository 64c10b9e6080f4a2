/*
 * Abstract storage for transport owners; upsert combines insertOwners and updateOwners,
 * so subclasses supply only the queries.
 */
package transport

import io.reactivex.rxjava3.core.Single as SingleSync

abstract class TransportRepository {

    abstract fun observeOwners(transportId: Long): SingleSync<List<TransportOwner>>

    abstract suspend fun insertOwners(list: List<TransportOwner>): List<Long>

    abstract suspend fun updateOwners(list: List<TransportOwner>)

    suspend fun upsert(newOwners: Array<TransportOwner>) {
        // ids equal to -1 are not matched against the owners
        val ids = insertOwners(newOwners.toList()).filter { it != -1L }
        // Every given owner that the insert skipped (its id already stored) is updated.
        updateOwners(
            newOwners.filterNot { ids.contains(it.id) }
        )
    }
}
