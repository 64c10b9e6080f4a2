/*
 * Abstract SNILS store whose syncSnils step combines fetchRemoteIds and deleteLocal.
 */
package data.snils

import data.snils.storage.SnilsStorage

abstract class SnilsSynchronizer {

    abstract suspend fun saveAll(snils: Array<out SnilsEntity>)

    abstract suspend fun removeByIds(ids: List<Long>)

    abstract suspend fun loadAll(): List<SnilsEntity>

    abstract suspend fun findById(id: Long): SnilsEntity?

    abstract suspend fun findByNumber(number: String): SnilsEntity?

    abstract suspend fun fetchRemoteIds(vararg snils: SnilsEntity): List<Long>

    abstract fun getStorage(): SnilsStorage

    /**
     * Locally deletes every given entry whose id is absent from the fetched list; for example, ids
     * 1, 2, 3 with remote [2] delete 1 and 3, and an empty remote list deletes all.
     */
    suspend fun syncSnils(snils: Array<out SnilsEntity>) {
        val remoteIds = fetchRemoteIds(*snils)
        val notRemoved = snils.filterNot { it.id in remoteIds }.toTypedArray()
        deleteLocal(*notRemoved)
    }

    abstract suspend fun deleteLocal(vararg snils: SnilsEntity)
}
