/*
 * Runs a web page screen through view callbacks: first attach marks the onboarding as shown and
 * loads the onboarding URL under a progress indicator, onPageLoaded swaps the indicator for the
 * web view, and onUrlIntercepted watches links. bindCard runs the card request as a coroutine in
 * presenterScope and clears the progress indicator on both outcomes.
 */
package ru.syredex.android.carbox.meldetro.onboard.card

import app.format.StringProvider
import app.meldetro.webview.AddBankCardOnboardingView
import app.sollarix.CardsRepository
import carbox.prefs.FuelPreferencesApi
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import kotlinx.coroutines.launch
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardScreenType
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import util.result.Result2

/**
 * Shows the card onboarding page; its add-card link asks the server for a card binding page and
 * opens it, which marks the add-card step as passed.
 */
@InjectViewState
class AddBankCardOnboardingPresenter(
    private val cardsRepository: CardsRepository,
    private val stringProvider: StringProvider,
    private val fuelPreferences: FuelPreferencesApi,
    dispatchers: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<AddBankCardOnboardingView>(dispatchers) {

    /**
     * Set before the page has loaded, so a page that fails to load still counts as shown.
     */
    override fun onFirstViewAttach() {
        fuelPreferences.isOnboardingShown = true
        viewState.setProgressVisible(true)
        viewState.loadUrl(stringProvider.getString(R.string.meldetro_card_onboarding_url))
    }

    fun onPageLoaded() {
        viewState.setProgressVisible(false)
        viewState.showWebView()
    }

    /** Links other than the add-card one are left to the web page. */
    fun onUrlIntercepted(url: String) {
        // A prefix match, so the add-card link with any query or path tail still binds; each
        // matching link launches a new request.
        if (url.startsWith(stringProvider.getString(R.string.meldetro_card_onboarding_add_card_link))) {
            bindCard()
        }
    }

    fun onBackClicked() {
        viewState.close()
    }

    private fun bindCard() {
        presenterScope.launch {
            viewState.setProgressVisible(true)
            when (val result = cardsRepository.fetchCards()) {
                is Result2.Success -> {
                    // Set as soon as a binding page is returned, before it opens, so leaving that
                    // page still counts as passed.
                    fuelPreferences.isAddCardProcessPassed = true
                    viewState.setProgressVisible(false)
                    // requestId fills the fourth, userId, parameter and orderId stays null,
                    // matching the add-card screen types.
                    viewState.openPaymentWebView(
                        MeldetroPaymentCardArgs(
                            result.success.paymentUrl,
                            MeldetroPaymentCardScreenType.ADD_CARD_ONBOARDING,
                            null,
                            result.success.requestId,
                        )
                    )
                }
                is Result2.Failure -> {
                    viewState.setProgressVisible(false)
                    // A failure leaves the add-card flag unset and the onboarding page open for
                    // another try.
                    viewState.showMessage(stringProvider.getString(R.string.toast_message_error_common))
                }
            }
        }
    }
}
