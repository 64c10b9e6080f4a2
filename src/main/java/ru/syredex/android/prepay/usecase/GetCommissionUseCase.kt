/*
 * Calls the ordinances amount endpoint and keeps only its commission. partialAmount defaults to
 * zero, and the result is not moved to the main thread here.
 */
package ru.syredex.android.prepay.usecase

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.common.entities.DebtType
import usecase.SingleUseCase

class GetCommissionUseCase(private val api: BackendApi) : SingleUseCase<GetCommissionUseCase.Params, Long>() {

    override fun execute(params: Params): Single<Long> =
        api.getAmountForOrdinances(params.ids, params.type.value, params.partialAmount)
            .map { it.commission }

    data class Params(val ids: List<Long>, val type: DebtType, val partialAmount: Long = 0L)
}
