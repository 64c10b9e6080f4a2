/*
 * Loads the auto-payment configurations and unwraps their list from the API response, and it takes
 * no input.
 */
package app.autopayment

import api.AutoPaymentApi
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.autopayment.entity.AutoPayment
import usecase.SingleUseCase

class GetAutoPaymentUseCase(
    private val api: AutoPaymentApi
) : SingleUseCase<Unit, List<AutoPayment>>() {

    override fun execute(params: Unit): Single<List<AutoPayment>> =
        api.getConfigurations().map { it.configurations }
}
