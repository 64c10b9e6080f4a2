/*
 * Passport storage: observe all, look up by id (null if absent), insert, delete by id.
 */
package ru.syredex.android.common.database.passport

import kotlinx.coroutines.flow.Flow
import passportstorage.PassportEntity

interface PassportDao {

    fun observeAll(): Flow<List<PassportEntity>>

    suspend fun getPassport(id: Long): PassportEntity?

    suspend fun insert(entity: PassportEntity)

    suspend fun deleteById(id: Long)
}
