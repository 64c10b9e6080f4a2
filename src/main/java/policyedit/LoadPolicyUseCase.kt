/*
 * Fetches the policy with the given id from the backend, takes the policy out of the response and
 * applies the shared schedulers.
 */
package policyedit

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.common.entities.Policy
import usecase.SingleUseCase
import utils.applySchedulers

class LoadPolicyUseCase(private val api: BackendApi) : SingleUseCase<Long, Policy>() {

    override fun execute(params: Long): Single<Policy> =
        api.getPolicy(params).map { it.policy }.applySchedulers()
}
