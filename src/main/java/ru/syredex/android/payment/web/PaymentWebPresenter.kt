/*
 * Runs a payment that happens in a web view: it creates the payment, loads the returned page,
 * watches page loads and redirects, then checks the result and shows success, pending success or
 * an error summary. readArguments must fill paymentData before onFirstViewAttach, and
 * setRestoredState must be called before it too. On first attach a new payment is requested unless
 * the state was restored. The response is kept in paymentResponse and a five-minute timer starts.
 * Page callbacks then trigger a status check, which syncs debts and widgets, updates the saved
 * card id and picks the screen to show.
 */
package ru.syredex.android.payment.web

import android.app.DownloadManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import app.card.LatestIdHolder
import app.payment.FinishPaymentStatusUseCase
import app.payment.FinishPaymentStatusUseCase.FinishState.ErrorState
import app.payment.FinishPaymentStatusUseCase.FinishState.PreSuccessState
import app.payment.FinishPaymentStatusUseCase.FinishState.SuccessState
import app.ui.AndroidVersionProvider
import app.ui.enqueueDownload
import app.ui.ignoreError
import extensions.isDebtFlagSet
import sync.FineSyncModel
import sync.TaxSyncModel
import app.series.presenter.WidgetSyncModel
import features.FeatureManager
import analytics.AnalyticsManager
import api.InternalServerException
import security.TrustManager
import io.reactivex.rxjava3.core.Single as s_2
import paymentmodel.PaymentModel
import paymentweb.PaymentView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Error
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.network.interceptors.LoggingInterceptor.LogItem
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentResponse
import ru.syredex.android.uin.entity.UinInfoNumberData
import subscribers.BaseSubscriber
import subscribers.ResultSubscriber

/**
 * Most helpers guard on paymentResponse with let, because it stays null until payment creation
 * succeeds.
 */
@InjectViewState
class PaymentWebPresenter @Inject constructor(
    private val resources: Resources,
    private val paymentModel: PaymentModel,
    private val analyticsManager: AnalyticsManager,
    private val taxSyncModel: TaxSyncModel,
    private val fineSyncModel: FineSyncModel,
    private val widgetSyncModel: WidgetSyncModel,
    private val downloadManager: DownloadManager,
    private val updateBankCardsSubject: LatestIdHolder,
    private val trustManager: TrustManager,
    private val getPaymentStatusAndFinishPaymentUseCase: FinishPaymentStatusUseCase,
    private val androidVersionProvider: AndroidVersionProvider,
    private val featureManager: FeatureManager
) : BasePresenter<PaymentView>() {

    /**
     * Set only in subscribePayment's success callback; page checks, host checks, status checks and
     * analytics read it.
     */
    private var paymentResponse: PaymentResponse? = null
    /**
     * Filled only by readArguments from a non-null bundle; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentData: PaymentData
    private var uinInfoNumberData: UinInfoNumberData? = null
    /**
     * Holds the last PDF link caught in shouldOverrideUrl until downloadPdf enqueues it.
     */
    private var pendingPdfUrl: String? = null
    /**
     * Shared by storeErrorInfo and the timeout timer; showPaymentSummary shows whatever was stored
     * last.
     */
    private var errorTitle: String? = null
    private var errorMessage: String? = null
    /**
     * Derived from the debt type in refreshFeatureEnabled and used only to choose the payment
     * icon.
     */
    private var featureEnabled = false
    private var restoredState = false
    /**
     * Starts true and is cleared by any status result or a confirmed cancel.
     */
    private var firstShow = true
    /**
     * Set only by success and pre-success results, so the timeout timer stays quiet after them; an
     * error result leaves it false.
     */
    private var paymentFinished = false

    /**
     * Runs the finish use case with the payment id and debt type, then dispatches on the
     * FinishState it returns.
     */
    private fun checkPaymentStatus(paymentId: Int) {
        val type = paymentData.debtType

        interact(getPaymentStatusAndFinishPaymentUseCase, FinishPaymentStatusUseCase.Params(paymentId, type)) {
            onError(false) { viewState.showMessage(R.string.error_check_payment_status) }
            onSuccess(false) { finishState ->
                firstShow = false
                when (finishState) {
                    is SuccessState -> {
                        paymentFinished = true
                        // Debts are synced before the success screen opens, and card ids are
                        // updated only on full success, not on pre-success.
                        syncPaymentDebt()
                        updateBankCards()
                        paymentResponse?.let {
                            showPaymentSuccess(it)
                        }
                    }
                    is PreSuccessState -> {
                        paymentFinished = true
                        // Unlike full success, the pre-success branch skips the debt sync when
                        // there is no response.
                        paymentResponse?.let {
                            syncPaymentDebt()
                            showPaymentPreSuccess(it)
                        }
                    }
                    is ErrorState -> {
                        val throwable = finishState.throwable
                        // Only server errors carry a title and message; for other failures the
                        // previously stored error text, if any, stays in the summary.
                        if (throwable is InternalServerException) {
                            val error = throwable.error
                            storeErrorInfo(error)
                        }
                        showPaymentSummary()
                    }
                }
            }
            onError(false) { ignoreError(it) }
        }
    }

    /**
     * Without scoped storage the link is not downloaded and the view shows a PDF-unsupported
     * message.
     */
    private fun tryDownloadPdf() {
        if (androidVersionProvider.hasScopedStorage()) {
            downloadPdf()
        } else {
            viewState.showPdfUnsupported()
        }
    }

    private fun downloadPdf() {
        // The file name is the URL's last path segment, or "payment.pdf" when the URL has none;
        // the view reports a started download even when no URL is pending.
        pendingPdfUrl?.let { url ->
            downloadManager.enqueueDownload(url, Uri.parse(url).lastPathSegment ?: "payment.pdf")
        }
        viewState.showDownloadStarted()
    }

    /**
     * Compares only the host part, so scheme, port and path differences do not matter.
     */
    private fun isSameHost(url1: String, url2: String): Boolean {
        val uri1 = Uri.parse(url1)
        val uri2 = Uri.parse(url2)
        if (uri1 != null && uri2 != null) {
            return uri1.host == uri2.host
        }
        return false
    }

    /**
     * Item values are joined with commas, so items a and b give "a,b". A null transaction id
     * becomes the text "null" through toString.
     */
    private fun buildAnalyticsParams(): Map<String, String> {
        return mapOf(
            resources.getString(R.string.analytics_extra_uin) to paymentData.items.joinToString(","),
            resources.getString(R.string.analytics_extra_payment_amount) to paymentData.amount.toString(),
            resources.getString(R.string.analytics_extra_payment_id) to paymentResponse?.transactionId.toString()
        )
    }

    private fun refreshFeatureEnabled() {
        featureEnabled = featureManager.isDebtFlagSet(paymentData.debtType)
    }

    private fun storeErrorInfo(error: Error?) {
        errorTitle = error?.title()
        errorMessage = error?.message()
    }

    /**
     * Example: a card payment with paymentId 12 and a URL containing step3.jsp or about:blank
     * gives true; paymentId -1 or a non-card payment gives false.
     */
    private fun isPaymentSuccessUrl(url: String): Boolean {
        val isCardPayment = paymentResponse?.let { it.isCardPayment } ?: false
        val isPaymentIdValid = paymentResponse?.paymentId?.let { it >= 0 } == true
        val containsStepParam = url.contains(STEP_3) || url.contains(BLANK)
        return isCardPayment && containsStepParam && isPaymentIdValid
    }

    private fun showPaymentNumber() {
        paymentResponse?.let { response ->
            viewState.showPaymentId(response.paymentId)
        }
    }

    private fun showPaymentSummary() {
        viewState.showSummary(
            paymentData,
            paymentResponse?.transactionId,
            errorTitle,
            errorMessage,
            uinInfoNumberData
        )
    }

    private fun showPaymentPreSuccess(response: PaymentResponse) {
        viewState.openPaymentPreSuccess(paymentData, response.transactionId, uinInfoNumberData)
    }

    private fun showPaymentSuccess(response: PaymentResponse) {
        viewState.openPaymentSuccess(paymentData, response.transactionId, uinInfoNumberData)
    }

    private fun createPaymentSingle(paymentData: PaymentData): s_2<PaymentResponse> {
        return paymentModel.createPayment(paymentData)
    }

    // Shows the summary with a server error once the payment has run for five minutes
    private fun startTimeoutTimer() {
        // The timer runs from the moment the payment page is loaded, not from screen open.
        val timerSingle = s_2.timer(5, TimeUnit.MINUTES)
        subscribeSingle(
            timerSingle,
            object : ResultSubscriber<Long>() {
                override fun onSuccess(t: Long) {
                    // A finished payment wins over the timeout, so success screens are not
                    // replaced by the summary.
                    if (paymentFinished) return
                    errorTitle = resources.getString(R.string.payment_error_server)
                    errorMessage = resources.getString(R.string.payment_error_server_message)

                    showPaymentSummary()
                }

                override fun onError(throwable: Throwable) {}
            }
        )
    }

    private fun syncPaymentDebt() {
        // Only fine and tax debts have their own sync; every debt type still syncs widgets.
        when (paymentData.debtType) {
            DebtType.FINE -> fineSyncModel.sync()
            DebtType.TAX -> taxSyncModel.sync()
            else -> Unit
        }

        widgetSyncModel.sync()
    }

    private fun trackPaymentAnalytics() {
        if (paymentResponse == null) return
        analyticsManager.logEvent(R.string.analytics_event_payment_started, buildAnalyticsParams())
    }

    private fun updateBankCards() {
        // Compares with true because saveCard may be nullable; the payment id is widened to Long
        // before it is passed to setId.
        if (paymentData.saveCard == true) {
            paymentResponse?.paymentId?.toLong()
                ?.let(updateBankCardsSubject::setId)
        }
    }

    /**
     * Log upload failures are only printed, so logging never changes the payment flow.
     */
    private fun logRequest(logItem: LogItem) {
        subscribeCompletable(
            paymentModel.sendLog(logItem),
            object : BaseSubscriber() {
                override fun onComplete() {}

                override fun onError(throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        )
    }

    fun onCancelPaymentConfirmed() {
        firstShow = false
        showPaymentNumber()
        showPaymentIcon()
    }

    fun showPaymentIcon() {
        // A set debt feature flag shows the bell icon, otherwise the cash icon.
        @IdRes val iconId = if (featureEnabled) {
            R.id.ic_payment_bell
        } else {
            R.id.ic_payment_cash
        }

        viewState.setPaymentIcon(iconId)
    }

    /**
     * Card payments treat step3.jsp as the final page and other payments step2.jsp. Example: a
     * non-card payment loading a step2.jsp URL logs the page, stops loading and checks the status,
     * while a step3.jsp URL does not. The loading flag is always passed to the view, even for
     * pages that do not match.
     */
    fun onPageFinished(isLoading: Boolean, url: String) {
        val isCardPayment = paymentResponse?.isCardPayment ?: false
        if ((isCardPayment && url.contains(STEP_3))
            || (!isCardPayment && url.contains(STEP_2))
            || isPaymentSuccessUrl(url)
        ) {
            val logItem = LogItem().apply {
                title = resources.getString(R.string.logging_web_view_page_finished_title)
                this.url = resources.getString(R.string.logging_url) + url
                description = resources.getString(R.string.logging_description)
            }
            logRequest(logItem)
            viewState.finishLoading()
            paymentResponse?.let {
                checkPaymentStatus(it.paymentId)
            }
        }

        viewState.setLoading(isLoading)
    }

    fun onHostChecked(url: String) {
        // With no payment response yet, no verification result reaches the view.
        paymentResponse?.let {
            val isSame = isSameHost(it.paymentUrl, url)
            viewState.setHostVerified(isSame)
        }
    }

    fun trackFirstView() {
        // firstShow turns false after a status result or onCancelPaymentConfirmed, so the event
        // fires only before either of those.
        if (firstShow) {
            analyticsManager.logEvent(R.string.analytics_event_payment_started_second_time, buildAnalyticsParams())
        }
    }

    fun onBackPressed() {
        viewState.goBack()
    }

    fun onPaymentCancelled() {
        viewState.close()
    }

    /**
     * Goes straight to downloadPdf and skips the storage check that tryDownloadPdf makes.
     */
    fun onPdfRequested() {
        downloadPdf()
    }

    fun onTrackRequested() {
        trackPaymentAnalytics()
    }

    fun onReloadRequested() {
        viewState.reload()
    }

    /**
     * Every URL is logged first, without the description that onPageFinished adds. PDF links are
     * downloaded and "app" scheme redirects trigger a status check; both return true, and any
     * other URL returns false.
     */
    fun shouldOverrideUrl(url: String): Boolean {
        val logItem = LogItem().apply {
            title = resources.getString(R.string.logging_web_view_page_finished_title)
            this.url = resources.getString(R.string.logging_url) + url
        }
        logRequest(logItem)
        if (url.endsWith(".pdf")) {
            pendingPdfUrl = url
            tryDownloadPdf()
            return true
        } else if (Uri.parse(url).scheme == "app") {
            paymentResponse?.let {
                checkPaymentStatus(it.paymentId)
            }
            viewState.finishLoading()
            return true
        }
        return false
    }

    /**
     * On API 33 and newer the typed getParcelable is used; older versions read a Parcelable and
     * safe-cast it. Either way, a missing or wrongly typed PaymentData makes requireNotNull throw
     * IllegalArgumentException, while missing number info just stays null.
     */
    fun readArguments(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            val sdkVersion = Build.VERSION.SDK_INT
            val paymentData = if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    EXTRA_PAYMENT_DATA,
                    PaymentData::class.java
                )
            } else {
                val bundleData = it.getParcelable<Parcelable>(EXTRA_PAYMENT_DATA)
                bundleData as? PaymentData
            }
            this.paymentData = requireNotNull(paymentData)
            val uinInfoNumberData = if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    EXTRA_NUMBER_INFO_DATA,
                    UinInfoNumberData::class.java
                )
            } else {
                val bundleData = it.getParcelable<Parcelable>(EXTRA_NUMBER_INFO_DATA)
                bundleData as? UinInfoNumberData
            }
            this.uinInfoNumberData = uinInfoNumberData
        }
    }

    fun setRestoredState(restoredState: Boolean) {
        this.restoredState = restoredState
    }

    /**
     * Progress is shown as soon as the subscription starts. Success stores the response, starts
     * the timeout, logs analytics and loads the payment URL with the trust data.
     */
    fun subscribePayment(paymentSingle: s_2<PaymentResponse>) {
        subscribeSingle(
            paymentSingle,
            object : ResultSubscriber<PaymentResponse>() {
                override fun onStart() {
                    viewState.showMessage(R.string.progress_web_payment)
                }

                override fun onSuccess(paymentResponse: PaymentResponse) {
                    this@PaymentWebPresenter.paymentResponse = paymentResponse
                    startTimeoutTimer()
                    trackPaymentAnalytics()
                    viewState.setLoading(true)
                    viewState.showPaymentPage(paymentResponse.paymentUrl, trustManager.trustData())
                    viewState.showPaymentForm()
                }

                override fun onError(throwable: Throwable) {
                    var errorMessage: String?
                    var isServerError = false
                    // A server error with no message falls back to the common payment error and is
                    // still marked as a server error. Any other throwable shows the network error
                    // with the flag false.
                    if (throwable is InternalServerException) {
                        errorMessage = throwable.error.message()
                        if (errorMessage == null) {
                            errorMessage = resources.getString(R.string.payment_error_common)
                        }
                        isServerError = true
                    } else {
                        errorMessage = resources.getString(R.string.network_error)
                    }

                    viewState.showError(errorMessage, isServerError)
                }
            }
        )
    }

    /**
     * Requests a new payment without the restored-state check, so each call creates another
     * payment and starts another timer.
     */
    fun startPaymentFlow() {
        subscribePayment(createPaymentSingle(paymentData))
    }

    override fun onFirstViewAttach() {
        // The flag is refreshed first so later icon choices use the current debt type.
        refreshFeatureEnabled()
        // A restored presenter keeps its earlier state, so no second payment is created and the
        // start event is not logged again.
        if (restoredState.not()) {
            subscribePayment(createPaymentSingle(paymentData))
            analyticsManager.logPaymentEvent(R.string.analytics_screen_payment_started, paymentData)
        }
    }

    companion object {
        private const val EXTRA_PAYMENT_DATA = "extra_payment_data"
        private const val EXTRA_NUMBER_INFO_DATA = "extra_payment_number_info"
        /**
         * Matched with contains, so query strings or longer paths around these page names still
         * match.
         */
        private const val STEP_2 = "step2.jsp"
        private const val STEP_3 = "step3.jsp"
        private const val BLANK = "about:blank"
    }
}
