package ru.syredex.android.carbox.meldetro

import analytics.AnalyticsManager
import app.format.StringProvider
import app.meldetro.flow.MeldetroFlowView
import benzuberflow.LoadMeldetroStateUseCase
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.after_payment.cancel.FuelingCancelScreenArgs
import ru.syredex.android.carbox.meldetro.after_payment.error.FuelingErrorScreenArgs
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs
import ru.syredex.android.carbox.meldetro.entity.Status
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.carbox.meldetro.payment.webview.PaymentResult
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
) : BasePresenter<MeldetroFlowView>() {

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
        paymentArgs = args
        loadOrderState(args)
    }

    fun onPaymentResult(result: PaymentResult) {
        val args = paymentArgs
        when {
            result == PaymentResult.SUCCESS && args != null -> viewState.showPaymentCheck(args)
            result == PaymentResult.FAIL -> viewState.refreshPaymentScreen()
            else -> viewState.clearPaymentBackStack()
        }
    }

    fun retryLoad() {
        val args = paymentArgs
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
        viewState.hideProgress()
    }

    private fun loadOrderState(args: PaymentArgs) {
        interact(loadMeldetroStateUseCase, args.orderId) {
            onStart(false)
            onSuccess(false) { status -> showOrderState(args, status) }
            onError(false) { viewState.showErrorDialog() }
        }
    }

    private fun showOrderState(args: PaymentArgs, status: Status) {
        when (status) {
            Status.INITIAL, Status.WAIT_FOR_PAYMENT -> viewState.showPaymentPage(args)
            Status.CANCELED -> viewState.showFuelingCancel(FuelingCancelScreenArgs(args.sumInKopecks))
            Status.PAYMENT_FAIL -> viewState.showFuelingError(errorArgs(args, ErrorType.PAYMENT_ERROR))
            Status.ERROR -> viewState.showFuelingError(errorArgs(args, ErrorType.ERROR))
            else -> viewState.showPaymentResult(args)
        }
    }

    private fun errorArgs(args: PaymentArgs, type: ErrorType) = FuelingErrorScreenArgs(
        errorType = type,
        title = stringProvider.getString(R.string.meldetro_flow_error_title),
        fuelName = args.fuelName,
        fuelPriceInfo = stringProvider.toAmount(args.fuelPriceInKopecks, false),
        sumInKopecks = args.sumInKopecks,
        errorMessage = stringProvider.getString(R.string.toast_message_error_common),
    )
}
