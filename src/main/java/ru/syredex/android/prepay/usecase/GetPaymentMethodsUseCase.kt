/*
 * Asks the backend for the active mobile merchants of a payment system and debt type, and returns
 * the raw response without mapping it.
 */
package ru.syredex.android.prepay.usecase

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.prepay.entity.ActiveMerchantsResponse
import usecase.SingleUseCase

class GetPaymentMethodsUseCase(private val api: BackendApi) : SingleUseCase<GetPaymentMethodsUseCase.Params, ActiveMerchantsResponse>() {

    override fun execute(params: Params): Single<ActiveMerchantsResponse> =
        api.getActiveMobileMerchants(params.paymentSystem, params.type.value)

    /**
     * Both params reach the call unchanged, except that type is sent as its value.
     */
    data class Params(val paymentSystem: String, val type: DebtType)
}
