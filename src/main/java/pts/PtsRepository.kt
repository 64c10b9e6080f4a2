/*
 * Subclasses supply loading, the existence query and deletion. deleteStale always queries first
 * and then deletes from that result.
 */
package pts

import io.reactivex.rxjava3.core.Single as s_2

abstract class PtsRepository {

    abstract fun loadEntity(id: Long): s_2<PtsEntity>

    abstract suspend fun fetchExisting(vararg entities: PtsEntity): List<Long>

    abstract suspend fun deleteEntities(vararg entities: PtsEntity)

    // Entities whose ids are not returned by fetchExisting are passed on to deleteEntities.
    suspend fun deleteStale(entities: Array<PtsEntity>) {
        val existing = fetchExisting(*entities)
        // With entity ids 1, 2 and 3 and existing [2], ids 1 and 3 are deleted. An empty query
        // result deletes every entity passed in.
        val missing = entities.filterNot { it.id in existing }.toTypedArray()
        deleteEntities(*missing)
    }
}
