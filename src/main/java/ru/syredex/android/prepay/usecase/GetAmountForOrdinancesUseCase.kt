package ru.syredex.android.prepay.usecase

import api.BackendApi
import app.ui.observeOnMainThreadSingle
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.common.entities.DebtType
import usecase.SingleUseCase

/**
 * Total to pay for the selected ordinances, with the partial amount (0 for the full sum).
 */
class GetAmountForOrdinancesUseCase(private val api: BackendApi) : SingleUseCase<GetAmountForOrdinancesUseCase.Params, Long>() {

    override fun execute(params: Params): Single<Long> =
        api.getAmountForOrdinances(params.ids, params.type.value, params.partialAmount)
            .map { it.totalAmount }
            .observeOnMainThreadSingle()

    data class Params(val ids: List<Long>, val type: DebtType, val partialAmount: Long)
}
