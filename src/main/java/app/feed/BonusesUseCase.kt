/*
 * Loads bonus data from the backend, copies its limit and url into a Result and observes it on the
 * main thread.
 */
package app.feed

import io.reactivex.rxjava3.core.Single as s_2
import api.BackendApi
import app.ui.observeOnMainThreadSingle
import usecase.SingleUseCase

class BonusesUseCase(private val api: BackendApi) : SingleUseCase<Unit, BonusesUseCase.Result>() {

    /**
     * Keeps only the two response fields this use case exposes.
     */
    data class Result(val limit: Long, val url: String)

    override fun execute(params: Unit): s_2<Result> {
        return api.getBonusesBalance()
            .map { response ->
                Result(
                    limit = response.limit,
                    url = response.url
                )
            }
            .observeOnMainThreadSingle()
    }
}
