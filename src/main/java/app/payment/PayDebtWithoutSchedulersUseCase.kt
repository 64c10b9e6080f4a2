/*
 * Finishes a payment on the backend and then clears the debts, summary and history caches. execute
 * adds main-thread observation, while buildWithoutSchedulers returns the bare Completable so other
 * chains can embed it.
 */
package app.payment

import usecase.BaseUseCase
import cache.MemCache
import io.reactivex.rxjava3.core.Completable as b_2
import api.BackendApi
import app.ui.observeOnMainThread
import ru.syredex.android.common.entities.DebtType

class PayDebtWithoutSchedulersUseCase(
    private val api: BackendApi,
    private val memCache: MemCache
) : BaseUseCase<PayDebtWithoutSchedulersUseCase.Params>() {

    override fun execute(params: Params) = params.run {
        buildWithoutSchedulers(this)
    }.observeOnMainThread()

    fun buildWithoutSchedulers(params: Params): b_2 {
        return params.run {
            api.finishPayment(paymentId, paymentType.value)
                .andThen(memCache.debtsCache().clear())
                .andThen(memCache.summaryCache().clear())
                .andThen(memCache.historyCache().clear())
                .onErrorComplete()
        }
    }

    data class Params(val paymentId: Int, val paymentType: DebtType)
}
