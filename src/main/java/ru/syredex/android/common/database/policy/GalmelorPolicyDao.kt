package ru.syredex.android.common.database.policy

import app.policy.data.GalmelorPolicyEntity
import app.policy.data.PolicyDataSource
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable

/** The stored insurance policies (the policies table); the server's list of a transport replaces its rows. */
abstract class GalmelorPolicyDao : PolicyDataSource() {

    /** Stores the policy's series, number and end date in its row. */
    abstract fun update(policy: GalmelorPolicyEntity): Completable

    abstract fun deleteById(id: Long): Completable

    abstract fun getById(id: Long): Single<GalmelorPolicyEntity>

    /**
     * The transport's stored policies, again on every change of the table. Dates are read as
     * yyyy-MM-dd; the first stored image, if any, gives both preview and download URL.
     */
    abstract fun observeByTransportId(transportId: Long): Observable<List<GalmelorPolicyEntity>>

    override fun observePolicies(transportId: Long): Flowable<List<GalmelorPolicyEntity>> =
        observeByTransportId(transportId).toFlowable(BackpressureStrategy.LATEST)

    override fun getPolicy(transportId: Long): Single<GalmelorPolicyEntity> = observePolicies(transportId).firstOrError().map { it.first() }

    override fun savePolicies(vararg items: GalmelorPolicyEntity): Completable = Completable.fromAction { insertPolicies(items.toList()) }

    override fun removeTransport(transportId: Long): Completable = Completable.fromAction { clearTransport(transportId) }
}
