/*
 * Calls the backend's cancelPayment for a payment and then clears the debts, summary and history
 * caches in that order, delivering completion on the main thread.
 */
package app.payment

import usecase.BaseUseCase
import cache.MemCache
import io.reactivex.rxjava3.core.Completable as b_2
import api.BackendApi
import app.ui.observeOnMainThread
import ru.syredex.android.common.entities.DebtType

class PayDebtUseCase(
    private val api: BackendApi,
    private val memCache: MemCache
) : BaseUseCase<PayDebtUseCase.Params>() {

    override fun execute(params: Params): b_2 = params.run {
        // A failure here ends the chain with that error, so the caches are not cleared.
        api.cancelPayment(paymentId, paymentType.value)
            .andThen(memCache.debtsCache().clear())
            .andThen(memCache.summaryCache().clear())
            .andThen(memCache.historyCache().clear())
            .observeOnMainThread()
    }

    data class Params(val paymentId: Int, val paymentType: DebtType)
}
