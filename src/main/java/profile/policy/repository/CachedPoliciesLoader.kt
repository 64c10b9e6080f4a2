/*
 * Reads one policy from the local store only, with no network call. observeRefresh gives a list of
 * PolicyEntity, h0 is applied to that list, and the result is wrapped in Policy. Subscription is
 * on Schedulers.c() and delivery is on the main thread.
 */
package profile.policy.repository

import androidschedulers.AndroidSchedulers
import domain.BaseRepository
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Policy
import rx.SingleSync
import schedulers.Schedulers
import app.policy.PolicyEntity

class CachedPoliciesLoader(private val database: Database) : BaseRepository<Long, Policy>() {

    override fun execute(param: Long): SingleSync<Policy> {
        return observePolicies(param)
    }

    /**
     * Читает полис из локальной базы данных.
     *
     * @param policyId идентификатор полиса
     */
    private fun observePolicies(policyId: Long): SingleSync<Policy> = database.policyStore().observeRefresh(policyId)
        .map { policies: List<PolicyEntity> -> Policy(policies.h0()) }
        .subscribeOn(Schedulers.c())
        .observeOn(AndroidSchedulers.mainThread())
}
