/*
 * Drives the saved-cards list. On first attach, on refresh, after returning from card details and
 * after a successful payment, it reloads payment types through the repository and shows only
 * recurrent card methods. Tapping the add-card row, or calling onAddCard, fetches a payment URL
 * and request id from the cards repository and opens the payment web screen with them. If that
 * fetch fails, an error message is shown instead. Both requests switch the loading indicator on
 * and off around their work.
 */
package ru.syredex.android.carbox.meldetro.profile.cards

import app.list.CardItem
import adapters.HeaderItem
import app.sollarix.SollaRixView
import app.sollarix.CardsRepository
import meldetro.payment.types.PaymentTypesRepository
import app.format.StringProvider
import kotlinx.coroutines.launch
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import util.result.Result2 as LoadResult
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardScreenType
import ru.syredex.android.carbox.meldetro.payment.webview.PaymentResult
import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import app.ui.CardNameResolver
import app.ui.ErrorHandler
import app.ui.ignoreError

class SollaRixPresenter(
    private val getPaymentTypesUseCase: PaymentTypesRepository,
    private val getMeldetroBankCardInfoUseCase: CardsRepository,
    private val stringProvider: StringProvider,
    coDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutineWithRxPresenter<SollaRixView>(coDispatcherProvider) {

    /**
     * Reloads payment types through the Rx-style interact block. Each result callback clears the
     * loading flag set in onLoading, and a failure hides the card list without showing any error
     * text.
     */
    private fun loadPaymentTypes() {
        interact(getPaymentTypesUseCase) {
            onStart(false) {
                viewState.setLoading(true)
            }
            onSuccess(false) {
                viewState.setLoading(false)
                showPaymentTypes(it)
            }
            onError(false) {
                viewState.setLoading(false)
                viewState.hideCards()
                ignoreError(it)
            }
        }
    }

    /**
     * Runs in presenterScope, so the request is bound to the presenter's lifetime. A Success
     * carries the URL and request id the add-card web screen needs; the third argument is passed
     * as null.
     */
    private fun loadBankCardInfo() {
        presenterScope.launch {
            viewState.setLoading(true)
            when (val result = getMeldetroBankCardInfoUseCase.fetchCards()) {
                is LoadResult.Failure -> {
                    viewState.setLoading(false)
                    showError(result.failure)
                }
                is LoadResult.Success -> {
                    viewState.setLoading(false)
                    viewState.openPaymentCard(
                        MeldetroPaymentCardArgs(
                            result.success.paymentUrl,
                            MeldetroPaymentCardScreenType.ADD_CARD_PROFILE,
                            null,
                            result.success.requestId,
                        )
                    )
                }
            }
        }
    }

    /**
     * Keeps only CARD_RECURRENT methods. For example, three payment types of which two are
     * recurrent give four items: the header, two cards and a trailing add-card row. With no
     * recurrent types, the empty state is shown instead.
     */
    private fun showPaymentTypes(paymentTypes: List<MeldetroPaymentType>) {
        val newList = paymentTypes.filter { it.method == MeldetroPaymentType.Method.CARD_RECURRENT }
        if (newList.isEmpty()) {
            viewState.showEmpty()
        } else {
            // Clearing first means every reload starts the view from an empty list.
            viewState.clearItems()
            viewState.showItems(
                buildList {
                    add(HeaderItem)
                    addAll(
                        newList.map { paymentType ->
                            MeldetroCardVO(
                                // falls back to the default card drawable when the card name is missing
                                cardIcon = paymentType.cardName?.let { CardNameResolver.getCardIcon(it) }
                                    ?: 2131231061,
                                paymentType = paymentType,
                            )
                        }
                    )
                    add(CardItem)
                }
            )
        }
    }

    /**
     * The server's message, or the common error text, reaches the user.
     */
    private fun showError(it: Throwable) {
        val error = ErrorHandler.from(stringProvider, it)
        viewState.showErrorMessage(error.message)
        ignoreError(it)
    }

    fun onRetry() {
        viewState.retry()
    }

    fun onAddCard() {
        loadBankCardInfo()
    }

    /**
     * Only a SUCCESS result reloads the list; any other result leaves the shown cards as they are.
     */
    fun onPaymentResult(paymentResult: PaymentResult) {
        if (paymentResult == PaymentResult.SUCCESS) {
            loadPaymentTypes()
        }
    }

    fun onCardsRefresh() {
        loadPaymentTypes()
    }

    /**
     * Clicks on any other item type, such as the header, are ignored.
     */
    fun onItemClick(item: Any) {
        when (item) {
            is MeldetroCardVO -> viewState.openCardDetails(item)
            is CardItem -> loadBankCardInfo()
        }
    }

    fun onReturnFromDetails() {
        loadPaymentTypes()
    }

    override fun onFirstViewAttach() {
        loadPaymentTypes()
    }
}
