package ru.syredex.android.common.database.sts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import sts.StsEntity

interface StsDao {

    fun getAll(): Flowable<List<StsEntity>>

    fun findByNumber(number: String): Single<StsEntity>

    suspend fun insert(entity: StsEntity)

    fun deleteById(id: Long): Completable

    /** Removes the stored fines found by this STS's number (fines keep the number, not the id). */
    fun deleteLinkedFines(stsId: Long): Completable
}
