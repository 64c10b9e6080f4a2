/*
 * Chains two AutoPaymentApi calls in order. The list request starts only after the delete
 * completes, and a delete error ends the chain with that error, so no list is fetched.
 */
package recurring

import api.AutoPaymentApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse.BankCard
import usecase.SingleUseCase

/** Deletes the saved card and returns the saved cards left for its payment system. */
class DeleteAndUpdateRecurringCardsUseCase(
    private val api: AutoPaymentApi,
) : SingleUseCase<DeleteAndUpdateRecurringCardsRequest.Params, List<BankCard>>() {

    /**
     * subscribeOn puts subscription of both requests on the io scheduler; results arrive there
     * unless the caller switches threads.
     */
    override fun execute(params: DeleteAndUpdateRecurringCardsRequest.Params): Single<List<BankCard>> =
        api.deleteRecurringCard(params.cardId, params.cardCode)
            .andThen(api.getRecurringInfo(null, params.cardCode))
            .map { it.cards }
            .subscribeOn(Schedulers.io())
}
