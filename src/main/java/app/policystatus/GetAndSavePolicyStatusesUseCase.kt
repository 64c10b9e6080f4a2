/*
 * Completable use case that refreshes policy statuses through the repository and delivers
 * completion on the main thread.
 */
package app.policystatus

import io.reactivex.rxjava3.core.Completable as b_2
import app.ui.observeOnMainThread
import policy.galmelor.PolicyRepository
import usecase.BaseUseCase

class GetAndSavePolicyStatusesUseCase(
    private val policyRepository: PolicyRepository
) : BaseUseCase<Unit>() {

    override fun execute(params: Unit): b_2 {
        return policyRepository
            .refreshCache()
            .observeOnMainThread()
    }
}
