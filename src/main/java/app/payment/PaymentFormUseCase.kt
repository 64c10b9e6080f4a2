/*
 * Builds the form fields for an SBP payment from PaymentData and posts them through
 * createSbpPayment, observing the response on the main thread.
 */
package app.payment

import usecase.SingleUseCase
import ru.syredex.android.payment.entities.PaymentSbpResponse
import api.BackendApi
import ui.booleanToInt
import app.ui.observeOnMainThreadSingle
import ru.syredex.android.payment.entities.PaymentData

class PaymentFormUseCase(private val api: BackendApi) : SingleUseCase<PaymentData, PaymentSbpResponse>() {
    override fun execute(params: PaymentData) = api.createSbpPayment(params.buildFormFields())
        .observeOnMainThreadSingle()

    private fun PaymentData.buildFormFields() = mutableMapOf<String, Any>(
        "lastName" to payer.fullName.substringBefore(' '),
        "firstName" to payer.fullName.substringAfter(' ', "").substringBefore(' '),
        "patronymic" to payer.fullName.split(' ').drop(2).joinToString(" ").ifEmpty { "-" },
        "fineIds" to fineIds,
        "type" to debtType.value,
        "totalAmount" to totalAmount.toString(),
        "isPartialPayment" to (partialAmount != 0L),
        "useBonuses" to useBonuses.toString(),
    ).apply {
        // usePseudonative is added to the map only when it is not null.
        usePseudonative.takeIf { it != null }?.let { checked ->
            this["usePseudonative"] = checked.booleanToInt().toString()
        }
    }

}
