/*
 * Subclasses supply loading, the insert and the update. upsert always inserts first
 * and then updates the entities the insert skipped.
 */
package pts

import io.reactivex.rxjava3.core.Single as s_2

abstract class PtsRepository {

    abstract fun loadEntity(id: Long): s_2<PtsEntity>

    abstract suspend fun insert(vararg entities: PtsEntity): List<Long>

    abstract suspend fun update(vararg entities: PtsEntity)

    // Entities whose ids are not returned by insert are passed on to update.
    suspend fun upsert(entities: Array<PtsEntity>) {
        val existing = insert(*entities)
        val missing = entities.filterNot { it.id in existing }.toTypedArray()
        update(*missing)
    }
}
