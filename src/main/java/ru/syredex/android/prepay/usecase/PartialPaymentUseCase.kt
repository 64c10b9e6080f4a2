/*
 * Asks the backend for the amount due on a set of ordinances when only part is paid; execute
 * applies observeOnMainThreadSingle to request, which stays the bare call.
 */
package ru.syredex.android.prepay.usecase

import api.BackendApi
import app.ui.observeOnMainThreadSingle
import usecase.SingleUseCase
import ru.syredex.android.prepay.entity.AmountForOrdinancesResponse
import ru.syredex.android.common.entities.DebtType

class PartialPaymentUseCase(private val api: BackendApi) : SingleUseCase<PartialPaymentUseCase.Params, AmountForOrdinancesResponse>() {

    override fun execute(params: Params) = request(params).observeOnMainThreadSingle()

    fun request(params: Params) = api.getAmountForOrdinances(
        ids = params.ids,
        type = params.paymentType.value,
        partialAmount = params.partialAmount
    )

    /**
     * partialAmount is a Long with no range or unit check here; it reaches the backend exactly as
     * given.
     */
    data class Params(
        val ids: List<Long>,
        val paymentType: DebtType,
        val partialAmount: Long
    )
}
