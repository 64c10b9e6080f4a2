/*
 * Drives the payment web view for one screen type. On first attach it records onboarding, sends a
 * show event, sets the title and opens the start URL. After that the view reports page loads,
 * redirects, back presses and close taps. The presenter answers through PaymentWebView: it hides
 * the progress, chooses SUCCESS or FAIL, or shows an exit dialog whose texts depend on the screen
 * type. setArgs must be called before the view attaches, because nearly every method reads args.
 */
package ru.syredex.android.carbox.meldetro.payment.webview

import androidx.annotation.StringRes
import analytics.AnalyticsManager
import coroutine.CoroutineDispatcherProvider
import app.format.StringProvider
import app.payment.webview.DialogParams as ExitDialogData
import app.payment.webview.PaymentWebView
import extensions.startsWithHttp
import carbox.prefs.FuelPreferencesApi as GasStationsDiskStorage
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardScreenType.ADD_CARD_ONBOARDING
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardScreenType.ADD_CARD_PROFILE
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardScreenType.PAYMENT
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

@InjectViewState
class MeldetroPaymentWebviewPresenter(
    private val analyticsManager: AnalyticsManager,
    private val stringProvider: StringProvider,
    private val gasStationsDiskStorage: GasStationsDiskStorage,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<PaymentWebView>(coroutineDispatcherProvider) {

    /**
     * Set by the activity's presenter factory; reading it before setArgs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var args: MeldetroPaymentCardArgs

    fun setArgs(args: MeldetroPaymentCardArgs) {
        this.args = args
    }

    override fun onFirstViewAttach() {
        // Opening the onboarding variant marks onboarding as shown right away, whether or not a
        // card is then added.
        if (args.screenType == ADD_CARD_ONBOARDING) {
            gasStationsDiskStorage.isOnboardingShown = true
        }
        trackScreenOpened()
        showTitle()
        // A URL that fails startsWithHttp is never loaded, so onPageLoaded never runs and
        // showWebView is never called.
        loadUrlIfValid(args.url)
    }

    /**
     * Maps the screen type to the exit dialog texts: only onboarding adds a message, and PAYMENT
     * has its own title and button text.
     */
    private fun buildScreenConfig(): ExitDialogData {
        return when (args.screenType) {
            PAYMENT -> ExitDialogData(
                title = stringProvider.getString(R.string.carbox_meldetro_payment_exit_dialog_title_payment),
                message = null,
                positiveBtn = stringProvider.getString(R.string.carbox_meldetro_payment_exit_dialog_positive_button_payment),
            )

            ADD_CARD_ONBOARDING -> ExitDialogData(
                title = stringProvider.getString(R.string.carbox_meldetro_payment_exit_dialog_title_card),
                message = stringProvider.getString(R.string.carbox_meldetro_payment_exit_dialog_message_card),
                positiveBtn = stringProvider.getString(R.string.carbox_dialog_positive_button),
            )

            ADD_CARD_PROFILE -> ExitDialogData(
                title = stringProvider.getString(R.string.carbox_meldetro_payment_exit_dialog_title_card),
                message = null,
                positiveBtn = stringProvider.getString(R.string.carbox_dialog_positive_button),
            )
        }
    }

    /**
     * Builds a one-entry map for the result events: PAYMENT sends orderId and the card types send
     * userId. A null id becomes an empty string, so userId null gives the user-id key mapped to
     * "".
     */
    private fun buildAnalyticsParams() = when (args.screenType) {
        PAYMENT -> stringProvider.getString(R.string.analytics_key_orderid) to args.orderId.orEmpty()
        ADD_CARD_ONBOARDING, ADD_CARD_PROFILE -> stringProvider.getString(R.string.carbox_analytics_key_fuel_user_id) to args.userId?.toString().orEmpty()
    }.let(::mapOf)

    private fun loadUrlIfValid(url: String) {
        if (url.startsWithHttp()) {
            viewState.openUrl(url)
        }
    }

    fun onRedirect(url: String) {
        // Only this exact URL counts as success; any other URL that isPaymentResultUrl accepted,
        // even one differing by a query string or trailing slash, gives FAIL.
        val paymentResult: PaymentResult = if (url == "https://goauto.pro/fuel/payment/success") {
            trackSuccess()
            PaymentResult.SUCCESS
        } else {
            trackFailure()
            PaymentResult.FAIL
        }
        // The outcome is tracked once and then handed to the view, which returns it and finishes
        // the activity.
        viewState.goBackWithResult(paymentResult)
    }

    fun onPageLoaded() {
        hideLoading()
    }

    /**
     * Back and close both just show the exit dialog; the screen closes with CANCEL only when its
     * positive button is pressed.
     */
    fun onBackPressed() {
        showScreenConfig()
    }

    private fun showScreenConfig() {
        viewState.showExitDialog(buildScreenConfig())
    }

    fun onCloseClicked() {
        // Only the close button sends a tap event; back presses do not.
        trackEvent(R.string.carbox_analytics_event_fuel_close_tap)
        showScreenConfig()
    }

    private fun showTitle() {
        viewState.setTitle(
            stringProvider.getString(
                when (args.screenType) {
                    PAYMENT -> R.string.carbox_meldetro_payment_webview_title
                    ADD_CARD_ONBOARDING, ADD_CARD_PROFILE -> R.string.carbox_meldetro_payment_webview_title_add_card
                }
            )
        )
    }

    private fun hideLoading() {
        // Runs on every finished page; both calls only set visibility, so repeated calls leave the
        // same state.
        viewState.showWebView()
        viewState.showProgress(false)
    }

    /**
     * params defaults to an empty map, which trackScreenOpened relies on because it sends no ids.
     */
    private fun trackEvent(@StringRes id: Int, params: Map<String, String?> = emptyMap()) {
        analyticsManager.logEvent(id, params)
    }

    private fun trackFailure() {
        trackEvent(
            when (args.screenType) {
                PAYMENT -> R.string.carbox_analytics_event_fuel_payment_fail
                ADD_CARD_ONBOARDING -> R.string.carbox_analytics_event_fuel_bank_card_onboarding_fail
                ADD_CARD_PROFILE -> R.string.carbox_analytics_event_fuel_bank_card_fail
            },
            buildAnalyticsParams(),
        )
    }

    private fun trackSuccess() {
        return trackEvent(
            when (args.screenType) {
                PAYMENT -> R.string.carbox_analytics_event_fuel_payment_success
                ADD_CARD_ONBOARDING -> R.string.carbox_analytics_event_fuel_bank_card_onboarding_success
                ADD_CARD_PROFILE -> R.string.carbox_analytics_event_fuel_bank_card_success
            },
            buildAnalyticsParams(),
        )
    }

    private fun trackScreenOpened() {
        return trackEvent(
            when (args.screenType) {
                PAYMENT -> R.string.carbox_analytics_event_fuel_payment_show
                ADD_CARD_ONBOARDING -> R.string.carbox_analytics_event_fuel_bank_card_onboarding_show
                ADD_CARD_PROFILE -> R.string.carbox_analytics_event_fuel_bank_card_show
            },
        )
    }
}
