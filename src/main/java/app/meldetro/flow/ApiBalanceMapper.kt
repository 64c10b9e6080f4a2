/*
 * Use case that takes a numeric gas station id, fetches that station's extra info from the backend
 * and delivers the response on the main thread.
 */
package app.meldetro.flow

import api.BackendApi

import io.reactivex.rxjava3.core.Single as s_2

import app.ui.observeOnMainThreadSingle

import usecase.SingleUseCase
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationExtraInfoResponse

class ApiBalanceMapper(private val api: BackendApi) : SingleUseCase<Number, GasStationExtraInfoResponse>() {

    override fun execute(param: Number): s_2<GasStationExtraInfoResponse> {
        // toLong drops any fraction, so a param of 12.9 requests station 12.
        return loadBalance(param.toLong())
    }

    fun loadBalance(gasStationId: Long): s_2<GasStationExtraInfoResponse> {
        return api.getGasStationExtraInfo(gasStationId)
            .observeOnMainThreadSingle()
    }
}
