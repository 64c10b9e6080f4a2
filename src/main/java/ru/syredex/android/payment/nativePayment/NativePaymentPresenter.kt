/*
 * Drives a screen that pays a fine through an embedded web payment page and then routes the user
 * to a result screen. restoreArguments must run before the first view attach, because
 * loadFineAndPaymentData reads fineId and the lateinit paymentInfo. On first attach, the fine is
 * read from the database and turned into payment data and display info. A payment is then created
 * through the web model, and the view is told to show the payer, amounts and texts and to load the
 * returned payment URL. As pages load, URL checks decide when to hide the page and ask
 * FinishPaymentStatusUseCase for the outcome, which selects the screen to open. When the user
 * leaves before completion, the payment is cancelled.
 */
package ru.syredex.android.payment.nativePayment

import paymentview.NativePaymentView

import paymentmodel.PaymentModel as PaymentWebModel

import app.series.presenter.WidgetSyncModel

import sync.FineSyncModel

import analytics.AnalyticsManager

import security.TrustManager

import app.format.StringProvider

import api.InternalServerException

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import javax.inject.Inject

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

import moxy.InjectViewState

import app.payment.FinishPaymentStatusUseCase
import app.payment.FinishPaymentStatusUseCase.FinishState
import app.payment.PayDebtUseCase

import rx.CompletableSubscriber
import rx.SingleSubscriber

import app.ui.ignoreError
import app.ui.observeOnMainThreadSingle
import extensions.requireNotNullOr

import java.util.LinkedHashMap

import ru.syredex.android.R
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.database.fine.toFine
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Error
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.network.interceptors.LoggingInterceptor
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentResponse
import ru.syredex.android.payment.nativePayment.info.NativePaymentInfo
import ru.syredex.android.prepay.entity.Person
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase

/**
 * State is filled in stages: arguments first, then the loaded fine, then the payment response.
 * Methods that depend on a later stage guard with null checks and do nothing until that stage is
 * reached.
 */
@InjectViewState
class NativePaymentPresenter @Inject constructor(
    private val stringProvider: StringProvider,
    private val paymentWebModel: PaymentWebModel,
    private val database: Database,
    private val fineSyncModel: FineSyncModel,
    private val widgetSyncModel: WidgetSyncModel,
    private val analyticsManager: AnalyticsManager,
    private val trustManager: TrustManager,
    private val getPaymentStatusAndFinishPaymentUseCase: FinishPaymentStatusUseCase,
    private val cancelPaymentUseCase: PayDebtUseCase
) : BasePresenter<NativePaymentView>() {

    /**
     * Stays 0 until restoreArguments reads it from the bundle.
     */
    private var fineId: Long = 0
    /**
     * Reading this before restoreArguments throws UninitializedPropertyAccessException.
     */
    private lateinit var paymentInfo: GetPaymentInfoUseCase.PaymentInfoResult
    /**
     * Assigned as a side effect inside loadFineAndPaymentData's chain, so retryPayment can reuse
     * it.
     */
    private lateinit var fine: Fine
    private lateinit var owners: Map<String, Person>
    /**
     * paymentData, paymentResponse and nativePaymentInfo are assigned together only in the payment
     * subscriber's onSuccess. Until then, status requests, cancellation and result navigation do
     * nothing.
     */
    private var paymentData: PaymentData? = null
    private var paymentResponse: PaymentResponse? = null
    private var nativePaymentInfo: NativePaymentInfo? = null
    /**
     * Set only from an ErrorState carrying an InternalServerException, and then forwarded to
     * openPaymentResult.
     */
    private var errorMessage: String? = null
    private var errorDetails: String? = null
    /**
     * Set only by onPaymentCompleted and never reset.
     */
    private var paymentFinished: Boolean = false
    /**
     * One-way flag: once a non-payment-method URL loads, page loads stop toggling the loading
     * indicator.
     */
    private var fallbackShown: Boolean = false

    /**
     * Нужно ли отправлять событие аналитики при показе экрана
     */
    private var analyticsEnabled: Boolean = true

    /**
     * Must be called before onFirstViewAttach. On API 33 and above the typed getParcelable is
     * used. Below that, the untyped call with a safe cast turns a value of the wrong type into
     * null.
     */
    fun restoreArguments(bundle: Bundle) {
        fineId = bundle.getLong("extras_fineId").requireNotNullOr()
        paymentInfo = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("extras_payment_info", GetPaymentInfoUseCase.PaymentInfoResult::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("extras_payment_info") as? GetPaymentInfoUseCase.PaymentInfoResult
        }.requireNotNullOr()
    }

    /**
     * Moxy calls this once per presenter, so the fine and payment are loaded only once; later
     * attempts go through retryPayment.
     */
    override fun onFirstViewAttach() {
        loadFineAndPaymentData()
    }

    /**
     * Метод для обработки события завершения загрузки страницы из вьюшки
     */
    fun onPageLoaded(isLoading: Boolean, url: String) {
        // A missing response counts as a payment without tax.
        val isWithTax: Boolean = paymentResponse?.isWithTax == true

        // Runs on every page load, before the step check, so the fallback can appear even on the
        // page that ends the payment.
        checkFallbackUrl(url)

        // Example: with tax, a URL containing step3.jsp triggers the status request, while without
        // tax step2.jsp does. isPaymentFinishedUrl adds the with-tax about:blank case.
        if ((isWithTax && url.contains(REGEXP_STEP_3))
            || (!isWithTax && url.contains(REGEXP_STEP_2))
            || isPaymentFinishedUrl(url)
        ) {
            // Sent asynchronously through logItem, and its errors are ignored.
            val logItem = LoggingInterceptor.LogItem().apply {
                tag = stringProvider.getString(R.string.webview_tag)
                message = "${stringProvider.getString(R.string.payment_url_watch)}$url"
                reason = stringProvider.getString(R.string.reason_cancel)
            }

            logItem(logItem)
            viewState.hidePaymentPage()

            // Each matching page load starts its own status request.
            paymentResponse?.let { requestPaymentStatus(it.transactionId) }
        }

        if (!fallbackShown) {
            viewState.showLoading(isLoading)
        }
    }

    /**
     * Если пришел урл со схемой app, то заканчиваем платеж и пробуем узнать его статус
     *
     * @param url адрес страницы
     * @return всегда возвращаем false
     */
    fun shouldOverrideUrl(url: String): Boolean {
        // Every URL is logged here, unlike onPageLoaded, which logs only matching pages and adds a
        // reason.
        val logItem = LoggingInterceptor.LogItem().apply {
            tag = stringProvider.getString(R.string.webview_tag)
            message = "${stringProvider.getString(R.string.payment_url_watch)}$url"
        }

        logItem(logItem)

        if (Uri.parse(url).scheme == SCHEMA_APP) {
            paymentResponse?.let { requestPaymentStatus(it.transactionId) }
            viewState.hidePaymentPage()
        }

        return false
    }

    /**
     * Показывает плательщика, сумму и тексты экрана
     */
    private fun showPaymentInfo() {
        // With no payer, the owner name is not shown.
        paymentInfo.payer?.let(::showOwner)
        showJalbeTia()
        showPaymentTexts()
    }

    /**
     * Shows nothing until a payment has been created.
     */
    fun showNativePaymentInfo() {
        nativePaymentInfo?.let { viewState.showNativePaymentInfo(it) }
    }

    /**
     * Нажимает кнопку отправки формы на странице
     */
    fun onSubmitClicked() {
        // The script clicks the first element with the class "submit". If the page has none, the
        // script fails inside the page and nothing is clicked.
        viewState.runScript(getSubmitScript())
    }

    /**
     * Запрашивает статус платежа и завершает его
     *
     * @param paymentIdentifier идентификатор платежа
     */
    private fun requestPaymentStatus(paymentIdentifier: Int) {
        // Called only when paymentResponse is set, and paymentData is set at the same time. So the
        // type comes from buildPaymentData, which always uses FINE.
        val type = paymentData?.debtType ?: DebtType.FINE
        interact(
            getPaymentStatusAndFinishPaymentUseCase,
            FinishPaymentStatusUseCase.Params(paymentIdentifier, type)
        ) {
            onStart(false) {
                viewState.showLoading(true)
            }
            onSuccess(false) {
                // Once any status arrives, trackScreenView stops logging.
                analyticsEnabled = false

                // PreSuccessState syncs and opens the in-progress screen. SuccessState syncs and
                // opens openPaymentFinished. ErrorState stores any server error fields and opens
                // openPaymentResult without syncing.
                when (it) {
                    is FinishState.PreSuccessState -> {
                        paymentResponse?.let {
                            hideProgressAndLoading()
                            showPaymentInProgress(it)
                        }
                    }
                    is FinishState.SuccessState -> {
                        hideProgressAndLoading()
                        paymentResponse?.let {
                            showPaymentFailure(it)
                        }
                    }
                    is FinishState.ErrorState -> {
                        (it.throwable as? InternalServerException)?.let { setErrorFields(it.error) }
                        showPaymentSuccess()
                    }
                }
            }
            // Status failures are only reported to ignoreError, and no result screen is opened.
            onError(false) { ignoreError(it) }
        }
    }

    /**
     * Покажем плательщика платежа
     */
    private fun showOwner(person: Person) {
        viewState.showOwnerName(person.fullName)
    }

    /**
     * Конечная цена платежа
     */
    private fun showJalbeTia() {
        // Nothing is shown while nativePaymentInfo is null. The fee is formatted into the label,
        // and the full amount is passed separately.
        nativePaymentInfo?.let { info ->
            val fullPrice = stringProvider.getFormattedString(R.string.full_sum_for_payment, info.feeAmount)

            viewState.showFullAmount(info.fullAmount, fullPrice)
        }
    }

    /**
     * Покажем текст перед и после основного блока
     */
    private fun showPaymentTexts() {
        val beforeInfoText = stringProvider.getString(R.string.before_native_pay_info_text)
        val afterInfoText = stringProvider.getString(R.string.after_native_pay_info_text)

        viewState.showInfoTexts(beforeInfoText, afterInfoText)
    }

    /**
     * Метод для получения БД данных и первичного обновления
     */
    private fun loadFineAndPaymentData() {
        // The first two maps store fine and an empty owners map in fields as side effects. The
        // third builds everything the payment request needs.
        rxSingle { database.fineDao().getFine(fineId) }
            .map { fine = it.toFine() }
            .map {
                owners = LinkedHashMap()
                fine to owners
            }
            .map { (fine, owners) ->
                val paymentData = buildPaymentData(fine)
                val nativePaymentInfo = createNativePaymentInfo(fine)

                Result(fine, owners, paymentData, nativePaymentInfo)
            }
            .flatMap(::requestPayment)
            .observeOnMainThreadSingle()
            .subscribeWith(createPaymentSubscriber())
            .also(::addDisposable)
    }

    /**
     * Shared by the initial load and retryPayment; a new subscriber is created for each call.
     */
    private fun createPaymentSubscriber(): SingleSubscriber<Pair<PaymentResponse, Result>> {
        return object : SingleSubscriber<Pair<PaymentResponse, Result>>() {
            override fun onSuccess(pair: Pair<PaymentResponse, Result>) {
                // These fields must be stored before showPaymentInfo, since showJalbeTia reads
                // nativePaymentInfo and shows nothing while it is null.
                nativePaymentInfo = pair.second.nativePaymentInfo
                paymentResponse = pair.first
                paymentData = pair.second.paymentData

                showPaymentInfo()
                // The trust data from TrustManager is handed to the view together with the payment
                // URL.
                viewState.loadPaymentPage(pair.first.paymentUrl, trustManager.trustData())
            }

            override fun onLoadingStart() {
                viewState.showLoading(true)
            }

            override fun onError(error: Throwable) {
                ignoreError(error)

                // Example: an InternalServerException with null details shows the generic error
                // string with hasError true. Any other throwable, including the requireNotNull
                // failure, shows the unknown-payment-error string with hasError false.
                val hasError: Boolean
                val errorMessage: String?

                if (error is InternalServerException) {
                    hasError = true
                    errorMessage = error.error.details ?: stringProvider.getString(R.string.error)
                } else {
                    hasError = false
                    errorMessage = stringProvider.getString(R.string.unknown_payment_error)
                }

                viewState.showError(errorMessage, hasError)
            }
        }
    }

    /**
     * Создаем всю информацию для экрана
     *
     * @param fine штраф
     * @return информация для view
     */
    private fun createNativePaymentInfo(fine: Fine): NativePaymentInfo {
        // Uses the restored paymentInfo argument, not a value from the fine.
        return NativePaymentInfo.create(stringProvider, fine, this.paymentInfo)
    }

    /**
     * Создадим данные о платеже
     *
     * @param fine штраф
     * @return PaymentData
     */
    private fun buildPaymentData(fine: Fine): PaymentData {
        // Arguments are positional: only the fine id list is filled, and the next two lists are
        // empty.
        return PaymentData(
            listOf(fineId),
            emptyList(),
            emptyList(),
            DebtType.FINE,
            requireNotNull(paymentInfo.payer),
            paymentInfo.amount,
            paymentInfo.commission,
            getPaymentInfoMessage(),
            getFirstMerchant(),
            getPaymentInfoList(),
            usePseudonative = true
        )
    }

    /**
     * Создадим данные для аналитики
     *
     * @return Map string - string
     */
    private fun buildAnalyticsParams(): Map<String, String> {
        // Before paymentData exists, the currency is an empty string and the sum becomes the text
        // "null", because toString is called on a null value.
        return mapOf(
            stringProvider.getString(R.string.currency_sourceString) to
                (paymentData?.let { CURRENCY } ?: ""),
            stringProvider.getString(R.string.total_pay) to
                paymentData?.sum.toString(),
            stringProvider.getString(R.string.payment_id) to
                paymentResponse?.paymentId.toString()
        )
    }

    private fun getPaymentInfoMessage() = paymentInfo.paymentType

    /**
     * Null when the merchant list is empty.
     */
    private fun getFirstMerchant() = paymentInfo.merchants.getOrNull(0)

    private fun getPaymentInfoList() = paymentInfo.payees

    private fun getSubmitScript(): String {
        return "javascript:(function(){ document.getElementsByClassName(\"submit\")[0].click(); })()"
    }

    /**
     * Opens nothing unless both paymentData and paymentResponse are set. The error fields stay
     * null unless an ErrorState set them.
     */
    private fun showPaymentSuccess() {

        paymentData?.let {

            paymentResponse?.let { res ->

                viewState.openPaymentResult(
                    it,
                    res.paymentId,
                    this.errorMessage,
                    this.errorDetails
                )
            }
        }
    }

    /**
     * A null error clears both fields.
     */
    private fun setErrorFields(error: Error?) {
        this.errorMessage = error?.message
        this.errorDetails = error?.details
    }

    private fun showPaymentInProgress(paymentResponse: PaymentResponse) {
        paymentData?.let {
            viewState.openPaymentInProgress(it, paymentResponse.paymentId)
        }
    }

    private fun showPaymentFailure(paymentResponse: PaymentResponse) {
        paymentData?.let {
            viewState.openPaymentFinished(it, paymentResponse.paymentId)
        }
    }

    /**
     * Обновляет штрафы и виджеты
     */
    private fun hideProgressAndLoading() {
        // Starts sync of both fines and widgets and does not touch the view.
        fineSyncModel.sync()
        widgetSyncModel.sync()
    }

    /**
     * Открывает документ через Google Docs
     */
    fun showGoogleDocsViewer() {
        // Wraps the address from the mark string resource in an embedded document-viewer URL and
        // hands it to the view.
        val mrkPath = "https://docs.google.com/gview?embedded=true&url=${stringProvider.getString(R.string.mark)}"
        viewState.openDocument(mrkPath)
    }

    /**
     * Отменяет платеж, если он не был завершен
     */
    fun cancelPaymentIfNotFinished() {
        // After onPaymentCompleted this guard skips cancellation entirely.
        if (!paymentFinished) {
            // Screen-view analytics are turned off before the cancel request is sent.
            analyticsEnabled = false
            cancelPayment()
        }
    }

    /**
     * paymentFinished is set first, so cancelPaymentIfNotFinished leaves the completed payment
     * alone.
     */
    fun onPaymentCompleted() {
        paymentFinished = true
        cancelPaymentIfNotFinished()
        viewState.close()
    }

    fun trackScreenView() {
        // Does nothing once a status has arrived or a cancel has started.
        if (analyticsEnabled) analyticsManager.logEvent(R.string.navigation_screen_payment, buildAnalyticsParams())
    }

    private fun cancelPayment() {

        // Does nothing before a payment is created. Otherwise it cancels by transaction id with
        // DebtType.FINE, and failures are only passed to ignoreError.
        paymentResponse?.let {
            interact(cancelPaymentUseCase, PayDebtUseCase.Params(it.transactionId, DebtType.FINE)) {
                onError(false) { error -> ignoreError(error) }
            }
        }
    }

    /**
     * Keeps the Result next to the created payment so that the subscriber can store its fields.
     */
    private fun requestPayment(result: Result) = paymentWebModel
        .createPayment(result.paymentData)
        .map { it to result }

    /**
     * Example: with tax, the URL "about:blank" and an amount of 0 return true; a null amount
     * returns false.
     */
    private fun isPaymentFinishedUrl(url: String): Boolean {
        val isWithTax = paymentResponse?.isWithTax ?: false
        // Checked as a substring, not as an exact URL.
        val isBlankPage = url.contains("about:blank")
        val isStep3 = url.contains(REGEXP_STEP_3)
        val hasPaymentAmount = paymentData?.amount?.let { it >= 0L } == true

        return isWithTax && (isStep3 || isBlankPage) && hasPaymentAmount
    }

    //region entities
    private data class Result(
        val fine: Fine,
        val owners: Map<String, Person>,
        val paymentData: PaymentData,
        val nativePaymentInfo: NativePaymentInfo
    )
    //endregion

    /**
     * Повторная попытка создания платежа
     */
    fun retryPayment() {

        /**
         * Runs only when paymentData is set, which happens only in the payment subscriber's
         * onSuccess.
         */
        paymentData?.let {

            Single.just(it)
                .flatMap {
                    // Reuses the stored paymentData, fine and owners, but rebuilds
                    // nativePaymentInfo from the current fine.
                    requestPayment(
                        Result(
                            fine = fine,
                            owners = owners,
                            paymentData = it,
                            nativePaymentInfo = createNativePaymentInfo(fine)
                        )
                    )
                }
                .observeOnMainThreadSingle()
                .subscribeWith(createPaymentSubscriber())
                .also(::addDisposable)
        }
    }

    private fun checkFallbackUrl(url: String) {
        // Example: a URL without the payment-method host sets the flag and shows the fallback; the
        // flag is never cleared.
        if (!url.contains(URL_PAYMENT_METHOD)) {
            fallbackShown = true
            viewState.showFallback()
        }
    }

    private fun logItem(logItem: LoggingInterceptor.LogItem) {
        // Fire-and-forget: completion is ignored, and errors are only passed to ignoreError.
        subscribeCompletable(paymentWebModel.sendLog(logItem), object : CompletableSubscriber() {
            override fun onFinished() {}

            override fun onError(error: Throwable) {
                ignoreError(error)
            }
        })
    }

    /**
     * All URL constants are matched with contains, not as patterns or whole URLs.
     */
    companion object {
        private const val REGEXP_STEP_2 = "step2.jsp"
        private const val REGEXP_STEP_3 = "step3.jsp"
        private const val SCHEMA_APP = "app"

        private const val URL_PAYMENT_METHOD = "moneta.ru"

        private const val CURRENCY = "RUB"
    }
}
