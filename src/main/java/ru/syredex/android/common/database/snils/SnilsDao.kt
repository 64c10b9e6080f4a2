/*
 * Declares SNILS storage: a live list of all rows, lookup by id, and suspending insert and delete.
 */
package ru.syredex.android.common.database.snils

import data.snils.SnilsEntity
import kotlinx.coroutines.flow.Flow

interface SnilsDao {

    fun observeAll(): Flow<List<SnilsEntity>>

    suspend fun findById(id: Long): SnilsEntity?

    suspend fun insert(entity: SnilsEntity)

    suspend fun deleteById(id: Long)
}
