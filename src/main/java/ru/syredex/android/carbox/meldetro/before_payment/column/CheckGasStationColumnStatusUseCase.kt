/*
 * Asks the backend for one column's status and reduces it to a Boolean that is true only for the
 * "locked" string. The result passes through observeOnMainThreadSingle.
 */
package ru.syredex.android.carbox.meldetro.before_payment.column

import api.BackendApi
import app.ui.observeOnMainThreadSingle
import io.reactivex.rxjava3.core.Single as SingleSync
import usecase.SingleUseCase

class CheckGasStationColumnStatusUseCase(
    private val api: BackendApi
) : SingleUseCase<CheckGasStationColumnStatusUseCase.Params, Boolean>() {

    override fun execute(params: Params): SingleSync<Boolean> {
        return api.pingGasStationColumn(params.stationId, params.columnId)
            .map { isLocked(it.status) }
            .observeOnMainThreadSingle()
    }

    /**
     * Any other status, including "ok" or an unknown value, counts as not locked.
     */
    private fun isLocked(status: String) = Status.LOCKED.value == status

    data class Params(
        val stationId: Long,
        val columnId: Long
    )

    private enum class Status(val value: String) {
        OK("ok"), LOCKED("locked")
    }
}
