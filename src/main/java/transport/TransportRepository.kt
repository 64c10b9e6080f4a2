/*
 * Abstract storage for transport owners; deleteStale combines fetchExistingIds and deleteOwners,
 * so subclasses supply only the queries.
 */
package transport

import io.reactivex.rxjava3.core.Single as SingleSync

abstract class TransportRepository {

    abstract fun observeOwners(transportId: Long): SingleSync<List<TransportOwnerEntity>>

    abstract suspend fun fetchExistingIds(list: List<TransportOwnerEntity>): List<Long>

    abstract suspend fun deleteOwners(list: List<TransportOwnerEntity>)

    suspend fun deleteStale(newOwners: Array<TransportOwnerEntity>) {
        // ids equal to -1 are not matched against the owners
        val ids = fetchExistingIds(newOwners.toList()).filter { it != -1L }
        // Every given owner whose id is absent from the fetched list is deleted, so an empty fetch
        // result deletes them all.
        deleteOwners(
            newOwners.filterNot { ids.contains(it.id) }
        )
    }
}
