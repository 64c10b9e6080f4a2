/*
 * Joins the payment page URL with the bank list into one Result. Params chooses which ids the URL
 * request sends, depending on the debt type.
 */
package usecase

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.network.response.Bank
import sbp.GetSbpBanksUseCase

/** The prepayment page address for the chosen debts, loaded together with the SBP banks. */
class PrepayUrlUseCase(
    private val api: BackendApi,
    private val getSbpBanksUseCase: GetSbpBanksUseCase,
) : SingleUseCase<PrepayUrlUseCase.Params, PrepayUrlUseCase.Result>() {

    /**
     * zip emits only when both Singles succeed, so an error in either fails the result. A missing
     * partial amount is sent as 0.
     */
    override fun execute(params: Params): Single<Result> = Singles.zip(
        api.getPrepayUrl(params.documentIds(), params.debtType.value, params.partialAmount ?: 0L),
        getSbpBanksUseCase.execute(),
    ) { response, banks -> Result(response.url, banks) }

    class Params(
        val paymentIds: List<Long>,
        val orderIds: List<Long>,
        val taxIds: List<Long>,
        val debtType: DebtType,
        val partialAmount: Long?,
        val payAllTaxes: Boolean,
        val taxDocument: Tax.Document?,
    ) {
        /**
         * For fines, payment ids come first and order ids follow: paymentIds [1, 2] and orderIds
         * [7] give [1, 2, 7]. For taxes only taxIds are sent.
         */
        fun documentIds(): List<Long> = when (debtType) {
            DebtType.FINE -> paymentIds + orderIds
            DebtType.TAX -> taxIds
        }
    }

    class Result(val url: String, val banks: List<Bank>)
}
