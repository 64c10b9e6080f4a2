/*
 * Declares coroutine access to InnRecord rows: a Flow of all rows, insert from separate values,
 * and deletion by id.
 */
package ru.syredex.android.common.database.inn

import inn.InnRecord
import kotlinx.coroutines.flow.Flow

interface InnDao {

    fun observeAll(): Flow<List<InnRecord>>

    suspend fun insert(id: Long, profileDocumentId: Long, number: String, name: String, surname: String, patronymic: String)

    suspend fun deleteById(id: Long)
}
