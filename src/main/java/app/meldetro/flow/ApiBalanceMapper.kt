package app.meldetro.flow

import api.BackendApi

import X5.s_2

import app.ui.observeOnMainThreadSingle

import domain.UseCase

class ApiBalanceMapper(private val api: BackendApi) : UseCase<Number, s_2<*>>() {

    override fun execute(param: Number): s_2<*> {
        // The id is narrowed with toLong, so a fractional value is truncated.
        return loadBalance(param.toLong())
    }

    fun loadBalance(gasStationId: Long): s_2<*> {
        // The result is observed on the main thread.
        return api.getGasStationExtraInfo(gasStationId)
            .observeOnMainThreadSingle()
    }
}
