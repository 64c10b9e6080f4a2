/*
 * Asks the backend for the FIO response for ordinance ids and a debt type, sent as its value;
 * execute applies observeOnMainThreadSingle to request, which stays the bare call.
 */
package ru.syredex.android.prepay.usecase

import api.BackendApi
import app.ui.observeOnMainThreadSingle
import usecase.SingleUseCase
import ru.syredex.android.prepay.entity.FioResponse
import ru.syredex.android.common.entities.DebtType

class IdsPaymentUseCase(private val api: BackendApi) : SingleUseCase<IdsPaymentUseCase.Params, FioResponse>() {

    override fun execute(params: Params) = request(params).observeOnMainThreadSingle()

    fun request(params: Params) = api.getFioForOrdinances(params.ids, params.paymentType.value)

    data class Params(val ids: List<Long>, val paymentType: DebtType)
}
