/*
 * Loads the bank list from the backend's getVelriZa response and delivers it on the main thread.
 */
package sbp

import api.BackendApi
import app.ui.observeOnMainThreadSingle
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.common.network.response.Bank
import usecase.SingleUseCase

class GetSbpBanksUseCase(
    private val api: BackendApi,
) : SingleUseCase<Unit, List<Bank>>() {

    /**
     * Unit carries nothing, so this only forwards to execute().
     */
    override fun execute(params: Unit): Single<List<Bank>> = execute()

    fun execute(): Single<List<Bank>> = api.getVelriZa()
        .map { it.banks }
        .observeOnMainThreadSingle()
}
