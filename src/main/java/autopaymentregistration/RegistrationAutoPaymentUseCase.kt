/*
 * Registers auto-payment for an STS number: it sends the number and the chosen amount in whole
 * rubles as a map and returns the response as a Single.
 */
package autopaymentregistration

import api.AutoPaymentApi
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.autopayment.entity.AutoPayment
import ru.syredex.android.autopayment.entity.AutoPaymentRegistrationResponse
import usecase.SingleUseCase

class RegistrationAutoPaymentUseCase(
    private val api: AutoPaymentApi,
) : SingleUseCase<RegistrationAutoPaymentUseCase.Params, AutoPaymentRegistrationResponse>() {

    override fun execute(params: Params): Single<AutoPaymentRegistrationResponse> =
        api.createConfiguration(
            mapOf(
                "sts" to params.stsNumber,
                "amount" to params.amount.toRubles(),
            )
        )

    /**
     * No else branch, so a new AmountOption constant stops compilation until it gets a ruble
     * value; for example AMOUNT_1000 is sent as 1000.
     */
    private fun AutoPayment.AmountOption.toRubles(): Int = when (this) {
        AutoPayment.AmountOption.AMOUNT_500 -> 500
        AutoPayment.AmountOption.AMOUNT_1000 -> 1000
        AutoPayment.AmountOption.AMOUNT_1500 -> 1500
    }

    data class Params(
        val stsNumber: String,
        val amount: AutoPayment.AmountOption,
    )
}
