package ru.syredex.android.common.database.transport

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import storage.TransportItem

interface TransportDao {

    fun observeAll(): Flowable<List<TransportItem>>

    /** Fails with EmptyResultSetException when no transport has this id. */
    fun getById(id: Long): Single<TransportRecord>

    /** Emits again whenever the transport or sts table changes; nothing while the row is missing. */
    fun observeById(id: Long): Observable<TransportRecord>

    suspend fun insert(entity: TransportItem)

    fun deleteById(id: Long): Completable
}
