/*
 * Completable use case that refreshes policy statuses through the repository and delivers
 * completion on the main thread.
 */
package app.policystatus

import X5.b_2
import app.ui.observeOnMainThread
import policy.galmelor.PolicyRepository
import usecase.CompletableUseCase

class GetAndSavePolicyStatusesUseCase(
    private val policyRepository: PolicyRepository
) : CompletableUseCase() {

    override fun observeStatus(): b_2 {
        return policyRepository
            .updatePolicyStatuses()
            .observeOnMainThread()
    }
}
