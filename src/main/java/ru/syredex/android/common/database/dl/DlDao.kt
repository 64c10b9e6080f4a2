/*
 * Declares access to DlEntity rows: an Rx stream of all rows, single lookups by id or number,
 * suspend update and insert, and a Completable delete by id.
 */
package ru.syredex.android.common.database.dl

import dl.DlEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

interface DlDao {

    fun observeAll(): Flowable<List<DlEntity>>

    fun entity(id: Long): Single<DlEntity>

    fun findByNumber(number: String): Single<DlEntity>

    suspend fun update(entities: Array<DlEntity>)

    suspend fun insert(entity: DlEntity)

    fun fromId(id: Long): Completable
}
