package ru.syredex.android.common.database.policy

import app.policy.data.GalmelorPolicyEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable

/** Writes to the stored insurance policies (the policies table). */
interface GalmelorPolicyDao {

    /** Stores the policy's series, number and end date in its row. */
    fun update(policy: GalmelorPolicyEntity): Completable

    fun deleteById(id: Long): Completable

    fun getById(id: Long): Single<GalmelorPolicyEntity>

    /**
     * The transport's stored policies, again on every change of the table. Dates are read as
     * yyyy-MM-dd; the first stored image, if any, gives both preview and download URL.
     */
    fun observeByTransportId(transportId: Long): Observable<List<GalmelorPolicyEntity>>
}
