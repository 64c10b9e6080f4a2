/*
 * Keeps an in-memory list of GALMELOR policies. refreshCache fetches car-plate policy statuses from
 * the backend, takes the policies out of the response and stores them in policyCache, which
 * observePolicies exposes. deletePolicy only forwards the request to the backend and leaves the
 * cache as it is.
 */
package policy.galmelor

import api.BackendApi
import X5.a_2.LATEST
import X5.b_2
import X5.h_2
import ru.syredex.android.galmelor.policy.info.DeleteGalmelorPolicyRequest
import ru.syredex.android.policy.status.entity.PolicyStatusResponse

class GalmelorPolicyRepository(private val api: BackendApi) : PolicyRepository {

    private val policyCache = x6.a_2.m0<List<Any>>(emptyList())

    override fun observePolicies(): h_2<List<Any>> {
        return policyCache.j0(LATEST)
    }

    override fun deletePolicy(request: DeleteGalmelorPolicyRequest): b_2 {
        return api.removeGalmelorPolicy(request)
    }

    // Loads the policy statuses and publishes the received list to the cache.
    override fun refreshCache(): b_2 {
        return api
            .getCarPlatesPoliciesStatuses()
            .o(PolicyListExtractor::getPolicies)
            .j(PolicyCacheSaver(this)::toCompletable)
    }

    /**
     * Holds the repository so that the chain in refreshCache can write to its private cache.
     */
    private class PolicyCacheSaver(private val repository: GalmelorPolicyRepository) {

        fun toCompletable(policies: List<Any>): b_2 = b_2.p { repository.policyCache.m(policies) }
    }

    private object PolicyListExtractor {

        fun getPolicies(response: PolicyStatusResponse): List<Any> = response.policies
    }
}
