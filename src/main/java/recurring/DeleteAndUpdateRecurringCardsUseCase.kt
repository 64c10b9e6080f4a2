package recurring

import api.AutoPaymentApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import usecase.BaseUseCase

/**
 * Unlinks a saved bank card and then reloads the recurring-payment info of its payment system, so
 * the server's card list is current when the call completes.
 */
class DeleteAndUpdateRecurringCardsUseCase(
    private val api: AutoPaymentApi,
) : BaseUseCase<DeleteAndUpdateRecurringCardsRequest.Params>() {

    override fun execute(params: DeleteAndUpdateRecurringCardsRequest.Params): Completable =
        api.deleteRecurringCard(params.cardId, params.cardCode)
            .andThen(api.getRecurringInfo(null, params.cardCode).ignoreElement())
            .subscribeOn(Schedulers.io())
}
