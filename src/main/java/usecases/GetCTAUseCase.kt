/*
 * Fetches the call-to-action response and emits only its items list, with no scheduler set here.
 */
package usecases

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.common.network.response.CallToAction
import usecase.SingleUseCase

class GetCTAUseCase(
    private val api: BackendApi
) : SingleUseCase<Unit, List<CallToAction>>() {

    override fun execute(params: Unit): Single<List<CallToAction>> =
        api.getCallToAction().map { it.items }
}
