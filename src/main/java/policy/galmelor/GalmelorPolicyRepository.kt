/*
 * Keeps an in-memory list of GALMELOR policies. refreshCache fetches car-plate policy statuses from
 * the backend, takes the policies out of the response and stores them in policyCache, which
 * observePolicies exposes. deletePolicy only forwards the request to the backend and leaves the
 * cache as it is.
 */
package policy.galmelor

import api.BackendApi
import io.reactivex.rxjava3.core.BackpressureStrategy.LATEST
import io.reactivex.rxjava3.core.Completable as b_2
import io.reactivex.rxjava3.core.Flowable as h_2
import ru.syredex.android.galmelor.policy.info.DeleteGalmelorPolicyRequest
import ru.syredex.android.policy.status.entity.PolicyStatusResponse

class GalmelorPolicyRepository(private val api: BackendApi) : PolicyRepository {

    private val policyCache = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault<List<Any>>(emptyList())

    override fun observePolicies(): h_2<List<Any>> {
        return policyCache.toFlowable(LATEST)
    }

    override fun deletePolicy(request: DeleteGalmelorPolicyRequest): b_2 {
        return api.removeGalmelorPolicy(request)
    }

    // Loads the policy statuses and publishes the received list to the cache.
    override fun refreshCache(): b_2 {
        return api
            .getCarPlatesPoliciesStatuses()
            .map(PolicyListExtractor::getPolicies)
            .flatMapCompletable(PolicyCacheSaver(this)::toCompletable)
    }

    /**
     * Holds the repository so that the chain in refreshCache can write to its private cache.
     */
    private class PolicyCacheSaver(private val repository: GalmelorPolicyRepository) {

        fun toCompletable(policies: List<Any>): b_2 = b_2.fromAction { repository.policyCache.onNext(policies) }
    }

    private object PolicyListExtractor {

        fun getPolicies(response: PolicyStatusResponse): List<Any> = response.items
    }
}
