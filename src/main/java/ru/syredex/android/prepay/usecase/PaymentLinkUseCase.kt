/*
 * Fetches active mobile merchants for one payment system and debt type, sending the system string
 * as is and the type as its value; execute applies observeOnMainThreadSingle to request.
 */
package ru.syredex.android.prepay.usecase

import api.BackendApi
import app.ui.observeOnMainThreadSingle
import usecase.SingleUseCase
import ru.syredex.android.prepay.entity.ActiveMerchantsResponse
import ru.syredex.android.common.entities.DebtType

class PaymentLinkUseCase(private val api: BackendApi) : SingleUseCase<PaymentLinkUseCase.Params, ActiveMerchantsResponse>() {

    override fun execute(params: Params) = request(params).observeOnMainThreadSingle()

    fun request(params: Params) =
        api.getActiveMobileMerchants(params.paymentSystem, params.paymentType.value)

    data class Params(
        val paymentSystem: String,
        val paymentType: DebtType
    )

}
