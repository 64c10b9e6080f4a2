/*
 * Asks the backend for the payment system for a set of ordinance ids, sending the other Params
 * fields as a string map built by toParams; execute applies observeOnMainThreadSingle to request,
 * which stays the bare call.
 */
package ru.syredex.android.prepay.usecase

import api.BackendApi
import app.ui.observeOnMainThreadSingle
import usecase.SingleUseCase
import ru.syredex.android.prepay.entity.PaymentSystemResponse
import ru.syredex.android.common.entities.DebtType

class PaymentRequestUseCase(private val api: BackendApi) : SingleUseCase<PaymentRequestUseCase.Params, PaymentSystemResponse>() {

    override fun execute(params: Params) = request(params).observeOnMainThreadSingle()

    fun request(params: Params) = api.getPaymentSystemForOrdinances(params.ids, params.toParams())

    /**
     * Every value becomes a string, so totalAmount 1500 with isPartialPayment true yields "1500"
     * and "true".
     */
    private fun Params.toParams(): Map<String, String> {
        return mapOf(
            "type" to paymentType.value,
            "totalAmount" to totalAmount.toString(),
            "isPartialPayment" to isPartialPayment.toString()
        )
    }

    data class Params(
        val ids: List<Long>,
        val paymentType: DebtType,
        val totalAmount: Long,
        val isPartialPayment: Boolean
    )

    companion object
}
