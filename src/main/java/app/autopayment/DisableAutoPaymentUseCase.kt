/*
 * Turns off the auto-payment configuration with the given id through the API.
 */
package app.autopayment

import api.AutoPaymentApi
import io.reactivex.rxjava3.core.Completable
import usecase.BaseUseCase

class DisableAutoPaymentUseCase(
    private val api: AutoPaymentApi
) : BaseUseCase<Long>() {

    override fun execute(params: Long): Completable = api.disableConfiguration(params)
}
