/*
 * Drives the Google Pay payment result screen. On first attach it loads the payment response for
 * the restored PaymentData, then passes that response's id and the debt type to the finish-status
 * use case. The resulting FinishState opens the success, pre-success or error screen.
 * restoreArguments must run with a non-null bundle before onFirstViewAttach, because paymentData
 * is lateinit and is read by the load call and by analytics. The response is cached in
 * paymentResponse and shared by the result handlers and renderResponseAmount.
 */
package ru.syredex.android.payment.googlepay

import sync.FineSyncModel
import sync.TaxSyncModel
import analytics.AnalyticsManager
import app.series.presenter.WidgetSyncModel
import paymentmodel.PaymentModel
import googlepayview.PaymentGoogleView as PaymentView
import ru.syredex.android.payment.googlepay.ViewSubscriber
import app.payment.FinishPaymentStatusUseCase
import app.payment.FinishPaymentStatusUseCase.FinishState
import extensions.requireNotNullOr
import android.os.Build
import android.os.Bundle
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentResponse
import ru.syredex.android.uin.entity.UinInfoNumberData

class PaymentGooglePresenter(
    private val model: PaymentModel,
    private val analyticsManager: AnalyticsManager,
    private val taxSyncModel: TaxSyncModel,
    private val fineSyncModel: FineSyncModel,
    private val widgetSyncModel: WidgetSyncModel,
    private val getPaymentStatusAndFinishPaymentUseCase: FinishPaymentStatusUseCase
): BasePresenter<PaymentView>() {

    /**
     * Assigned inside the load chain before the status request runs; stays null until a response
     * arrives.
     */
    private var paymentResponse: PaymentResponse? = null
    private lateinit var paymentData: PaymentData

    /**
     * Optional number info restored from the arguments; it is passed unchanged to every result
     * screen.
     */
    private var uinInfo: UinInfoNumberData? = null
    private var uinText: String? = null
    private var numberText: String? = null

    /**
     * Only fines and taxes have their own sync; any other debt type refreshes just the widget
     * data.
     */
    private fun refreshDebtSources() {
        when (paymentData.debtType) {
            DebtType.FINE -> fineSyncModel.sync()
            DebtType.TAX -> taxSyncModel.sync()
            else -> Unit
        }
        widgetSyncModel.sync()
    }

    private fun showResponseAmount() {
        // Does nothing until a response has been loaded, since the id comes from it.
        paymentResponse?.let { viewState.notifyPaymentCancelled(it.id) }
    }

    private fun showPaymentDetails() {
        // The invoice is null here if no response was stored.
        viewState.openPaymentError(paymentData, paymentResponse?.invoice, uinText, numberText, uinInfo)
    }

    private fun showPaymentInvoice(response: PaymentResponse) {
        viewState.openPreSuccess(paymentData, response.invoice, uinInfo)
    }

    private fun showPaymentConfirmation(response: PaymentResponse) {
        viewState.openPaymentSuccess(paymentData, response.invoice, uinInfo)
    }

    fun loadPaymentStatus() {
        // The response is stored as a side effect inside flatMap, so the handlers below can read
        // it once the status arrives.
        val statusSingle = model.loadPaymentResponse(paymentData).flatMap { response ->
            paymentResponse = response

            val id = response.id
            val type = paymentData.debtType
            getPaymentStatusAndFinishPaymentUseCase.execute(FinishPaymentStatusUseCase.Params(id, type))

        }
        subscribeSingle(statusSingle, object : ViewSubscriber<FinishState>({ viewState }) {

            override fun onSuccess(t: FinishState) {
                when (t) {
                    is FinishState.SuccessState -> {
                        // Debt lists and the widget are refreshed before the screen switch, for
                        // both full and pre-success outcomes.
                        refreshDebtSources()

                        // The response was stored earlier in the chain; let only unwraps the
                        // nullable field.
                        paymentResponse?.let {
                            showPaymentConfirmation(it)
                        }
                    }
                    is FinishState.PreSuccessState -> {

                        refreshDebtSources()

                        paymentResponse?.let {
                            showPaymentInvoice(it)
                        }
                    }
                    is FinishState.ErrorState -> {
                        showPaymentDetails()
                    }
                }
            }
        })
    }

    fun restoreArguments(bundle: Bundle?) {
        // With a null bundle nothing is restored, and paymentData stays uninitialised.
        if (bundle != null) {

            // API 33 and later use the typed getParcelable; older versions use the deprecated
            // untyped call with a safe cast.
            this.paymentData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("extra_payment_data", PaymentData::class.java)
                }
                else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("extra_payment_data") as? PaymentData
                }.requireNotNullOr()

            // No not-null check is applied here, so a missing entry leaves uinInfo null.
            this.uinInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("extra_payment_number_info", UinInfoNumberData::class.java)
                }
                else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("extra_payment_number_info") as? UinInfoNumberData
                }

        }
    }

    fun renderResponseAmount() = showResponseAmount()

    fun closeScreen() = viewState.closeScreen()

    /**
     * Both calls read paymentData, so arguments must already be restored.
     */
    override fun onFirstViewAttach() {
        loadPaymentStatus()

        analyticsManager.logPaymentEvent(R.string.bank_summoner_event_payment_open, paymentData)
    }

}
