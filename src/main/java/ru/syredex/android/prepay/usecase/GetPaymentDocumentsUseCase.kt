/*
 * Loads the payer and payees for the given document ids and debt type.
 */
package ru.syredex.android.prepay.usecase

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.prepay.entity.PayeeInfoResponse
import usecase.SingleUseCase

class GetPaymentDocumentsUseCase(private val api: BackendApi) : SingleUseCase<GetPaymentDocumentsUseCase.Params, PayeeInfoResponse>() {

    override fun execute(params: Params): Single<PayeeInfoResponse> =
        api.getPayeeInfo(params.ids.joinToString(","), params.type.value)

    data class Params(val ids: List<Long>, val type: DebtType)
}
