package insurance

import api.BackendApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import usecase.BaseUseCase

/**
 * Asks the server for the insurance policies of a plate (whitespace-free), which refreshes the
 * policy statuses the server reports for it.
 */
class GetInsurancePoliciesUseCase(private val api: BackendApi) : BaseUseCase<String>() {

    override fun execute(params: String): Completable =
        api.getInsurancePolicies(params)
            .ignoreElement()
            .subscribeOn(Schedulers.io())
}
