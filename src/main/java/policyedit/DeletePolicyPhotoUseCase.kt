package policyedit

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.common.entities.Policy
import usecase.SingleUseCase
import utils.applySchedulers

/**
 * Removes one photo by its id and returns the policy as the server has it afterwards.
 */
class DeletePolicyPhotoUseCase(private val api: BackendApi) : SingleUseCase<Long, Policy>() {

    override fun execute(params: Long): Single<Policy> =
        api.deletePolicyPhoto(params).map { it.policy }.applySchedulers()
}
