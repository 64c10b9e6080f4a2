/*
 * Drives the fuel-purchase container. It first shows the fuel types. Once the payment screens hand
 * over an order, it asks the server for that order's state and shows the screen that state calls
 * for. paymentArgs is the state the methods share: onPaymentArgsReceived sets it, and it then
 * decides whether a retry reloads the order or the fuel types, whether closing asks for
 * confirmation, and whether a successful payment can show its check. Order states not handled by
 * name are polled again through the timer use case every three seconds until a handled state
 * arrives.
 */
package ru.syredex.android.carbox.meldetro

import analytics.AnalyticsManager
import app.format.StringProvider
import app.meldetro.flow.MeldetroFlowView
import app.meldetro.flow.TimerUseCase
import benzuberflow.LoadMeldetroStateUseCase
import java.util.concurrent.TimeUnit
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.after_payment.cancel.FuelingCancelScreenArgs
import ru.syredex.android.carbox.meldetro.after_payment.error.FuelingErrorScreenArgs
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs
import ru.syredex.android.carbox.meldetro.entity.Status
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardScreenType
import ru.syredex.android.carbox.meldetro.payment.webview.PaymentResult
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType

import ru.syredex.android.common.mvp.BasePresenter
import ui.fueling.ErrorType

/**
 * Leads one fuel purchase: fuel types first; once an order is paid, its server state picks the
 * next screen. Leaving the flow with a paid order asks for confirmation first.
 */
@InjectViewState
class MeldetroFlowPresenter(
    private val analyticsManager: AnalyticsManager,
    private val stringProvider: StringProvider,
    private val loadMeldetroStateUseCase: LoadMeldetroStateUseCase,
    private val timerUseCase: TimerUseCase,
) : BasePresenter<MeldetroFlowView>() {

    /**
     * Set by setArgs, which must run before onViewReady; reading this lateinit field earlier
     * throws.
     */
    private lateinit var args: FuelTypesScreenArgs

    /** The order being paid or fuelled; null until the payment screens hand it over. */
    private var paymentArgs: PaymentArgs? = null

    fun setArgs(args: FuelTypesScreenArgs) {
        this.args = args
    }

    fun onViewReady() {
        analyticsManager.trackScreen(R.string.meldetro_page_flow)
        viewState.showFuelTypes(args)
    }

    fun onPaymentArgsReceived(args: PaymentArgs) {
        // Stored before the load starts, so retries, close requests and payment results that
        // follow all refer to this order.
        paymentArgs = args
        loadOrderState(args)
    }

    fun onPaymentResult(result: PaymentResult) {
        val args = paymentArgs
        when {
            // A success that arrives before any order was received does not show a check; it falls
            // to the else branch and clears the payment back stack, as any other result does.
            result == PaymentResult.SUCCESS && args != null -> viewState.showPaymentCheck(args)
            result == PaymentResult.FAIL -> viewState.refreshPaymentScreen()
            else -> viewState.clearPaymentBackStack()
        }
    }

    fun retryLoad() {
        val args = paymentArgs
        // Without an order there is nothing to reload, so the fuel-type list is refreshed instead.
        if (args != null) loadOrderState(args) else viewState.refreshFuelTypes()
    }

    fun onErrorRetryClick() {
        viewState.hideProgress()
        retryLoad()
    }

    fun onErrorCancelClick() {
        viewState.hideProgress()
        viewState.close()
    }

    fun onBackPressed() = onCloseRequest()

    fun onCloseRequest() {
        if (paymentArgs != null) viewState.showConfirmDialog() else viewState.close()
    }

    fun onConfirmPositiveClick() {
        viewState.hideProgress()
        viewState.close()
    }

    fun onConfirmNegativeClick() {
        // Declining only hides progress; paymentArgs is kept, so the next close request asks
        // again.
        viewState.hideProgress()
    }

    private fun loadOrderState(args: PaymentArgs) {
        interact(loadMeldetroStateUseCase, args.orderId) {
            onStart(false)
            // The raw status goes through Status.fromValue; the payment url is passed on as
            // received, possibly null.
            onSuccess(false) { response -> showOrderState(args, Status.fromValue(response.status), response.paymentUrl) }
            onError(false) { viewState.showErrorDialog() }
        }
    }

    /**
     * An order waiting for payment goes to its payment link: the card form in the web view, the
     * chosen bank's app for SBP. A paid order still being fuelled shows its progress page, and its
     * state is asked again a few seconds later; a completed one the result.
     */
    private fun showOrderState(args: PaymentArgs, status: Status, paymentUrl: String?) {
        when (status) {
            Status.INITIAL, Status.WAIT_FOR_PAYMENT -> when {
                // The server gave no payment link yet, so the in-app payment page for the order is
                // shown instead.
                paymentUrl == null -> viewState.showPaymentPage(args)
                // SBP goes to a bank app only when the chosen bank has a package name; SBP without
                // one falls to the card web form with the same link.
                args.method == MeldetroPaymentType.Method.SBP && args.bank?.packageName != null ->
                    viewState.openExternalApp(paymentUrl, args.bank?.packageName.orEmpty())

                else -> viewState.openCardPayment(
                    MeldetroPaymentCardArgs(paymentUrl, MeldetroPaymentCardScreenType.PAYMENT, args.orderId, null)
                )
            }
            Status.COMPLETED -> viewState.showPaymentResult(args)
            // The cancel screen needs only the order sum in kopecks.
            Status.CANCELED -> viewState.showFuelingCancel(FuelingCancelScreenArgs(args.sumInKopecks))
            Status.PAYMENT_FAIL -> viewState.showFuelingError(errorArgs(args, ErrorType.PAYMENT_ERROR))
            Status.ERROR -> viewState.showFuelingError(errorArgs(args, ErrorType.ERROR))
            else -> {
                viewState.showFuelingProcess(args)
                // When the 3-second timer succeeds, loadOrderState runs again and returns here
                // with the new status; the loop ends once a status matched by name arrives.
                interact(timerUseCase, TimerUseCase.Timeout(FUELING_CHECK_DELAY_SEC, TimeUnit.SECONDS)) {
                    onSuccess(false) { loadOrderState(args) }
                }
            }
        }
    }

    /**
     * Both error types share the same title, fuel details and common error text; only errorType
     * tells the error screen which case it shows.
     */
    private fun errorArgs(args: PaymentArgs, type: ErrorType) = FuelingErrorScreenArgs(
        errorType = type,
        title = stringProvider.getString(R.string.meldetro_flow_error_title),
        fuelName = args.fuelName,
        fuelPriceInfo = stringProvider.toAmount(args.fuelPriceInKopecks, false),
        sumInKopecks = args.sumInKopecks,
        errorMessage = stringProvider.getString(R.string.toast_message_error_common),
    )

    companion object {
        // Seconds to wait between order-state checks while fueling is in progress.
        private const val FUELING_CHECK_DELAY_SEC = 3L
    }
}
