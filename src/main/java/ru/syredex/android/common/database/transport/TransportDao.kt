package ru.syredex.android.common.database.transport

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import storage.TransportItem

interface TransportDao {

    fun observeAll(): Flowable<List<TransportItem>>

    suspend fun insert(entity: TransportItem)

    fun deleteById(id: Long): Completable
}
