/*
 * Sends the amount selected for an auto-payment as an update of its configuration, keyed by its
 * id.
 */
package app.autopayment

import api.AutoPaymentApi
import io.reactivex.rxjava3.core.Completable
import ru.syredex.android.autopayment.entity.AutoPayment
import usecase.BaseUseCase

class EditAutoPaymentUseCase(
    private val api: AutoPaymentApi
) : BaseUseCase<AutoPayment>() {

    override fun execute(params: AutoPayment): Completable =
        api.updateConfiguration(
            params.id,
            mapOf("amount" to params.amountSettings.selectedOption.toRubles())
        )

    /**
     * Maps the option to whole rubles, so AMOUNT_1000 is sent as amount 1000. The when has no else
     * branch, so a new option will not compile until it is mapped.
     */
    private fun AutoPayment.AmountOption.toRubles(): Int = when (this) {
        AutoPayment.AmountOption.AMOUNT_500 -> 500
        AutoPayment.AmountOption.AMOUNT_1000 -> 1000
        AutoPayment.AmountOption.AMOUNT_1500 -> 1500
    }
}
