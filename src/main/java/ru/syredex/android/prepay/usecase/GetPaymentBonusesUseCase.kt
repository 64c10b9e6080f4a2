/*
 * Fetches the bonuses balance from the backend. It takes no parameters, so callers pass Unit.
 */
package ru.syredex.android.prepay.usecase

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.common.network.response.BonusesResponse
import usecase.SingleUseCase

class GetPaymentBonusesUseCase(private val api: BackendApi) : SingleUseCase<Unit, BonusesResponse>() {

    override fun execute(params: Unit): Single<BonusesResponse> = api.getBonusesBalance()
}
