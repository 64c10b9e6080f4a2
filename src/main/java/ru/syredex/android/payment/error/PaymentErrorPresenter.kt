/*
 * Presenter for the payment error screen. readArguments must fill paymentData, errorName and
 * errorMessage before onFirstViewAttach reads them. On first attach it works out whether SBP is
 * enabled, starts a bonus sync, logs an event, and pushes the transaction id, amount and error
 * details to the view before loading promo banners. User actions either navigate, open number
 * details, or open a support URL that is fetched once and then reused.
 */
package ru.syredex.android.payment.error

import analytics.AnalyticsManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import promo.PromoBanner as PromoBannerData
import promo.PromoBannersContract
import promo.PromoBannersProducer
import sync.BonusesSyncModel
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import errorview.PaymentErrorView
import extensions.isDebtFlagSet
import extensions.requireNotNullOr
import features.FeatureManager
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData
import app.format.StringProvider
import app.feed.CreationPoint
import app.feed.GetSupportUrlUseCase

class PaymentErrorPresenter(
    private val analyticsManager: AnalyticsManager,
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    private val featureManager: FeatureManager,
    private val bonusesSyncModel: BonusesSyncModel,
    private val stringProvider: StringProvider,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineWithRxPresenter<PaymentErrorView>(coroutineDispatcherProvider),
    PromoBannersContract {

    /**
     * lateinit fields are assigned only in readArguments. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentData: PaymentData
    private var numberInfo: UinInfoNumberData? = null
    private var transactionId: String? = null
    private lateinit var errorName: String
    private lateinit var errorMessage: String
    /**
     * Set once on first attach. It picks the navigation target in showActionButton.
     */
    private var sbpEnabled: Boolean = false
    /**
     * Stays null until loadPaymentUrl gets a URL. After that, restorePaymentUrl reopens it without
     * another request.
     */
    private var paymentUrl: String? = null

    /**
     * The one banner id this screen asks the producer for.
     */
    override val bannerIds: List<Int> = listOf(10501)

    override lateinit var promoBannersProducer: PromoBannersProducer

    override fun onBannersLoaded(bannersData: List<PromoBannerData>) = Unit

    override fun onOpenPromoBanner(url: String): Boolean {
        viewState.openUrl(url)
        // Returns true to report that the URL was handled by opening it in the view.
        return true
    }

    override fun onSendPromoEvent(url: String): Boolean = false

    override fun onPromoLinkIntercept(link: String): Boolean = false

    override fun onOpenPromoLink(link: String): Boolean = false

    override fun onFirstViewAttach() {
        // Runs first so sbpEnabled is set before any button handler uses it.
        checkSbpAvailability()
        bonusesSyncModel.sync()

        analyticsManager.logPaymentEvent(R.string.analytics_payment_success_open, paymentData)

        // The transaction id row is shown only when an id was passed in.
        transactionId?.let { viewState.showTransactionId(it) }
        viewState.setAmount(stringProvider.toAmount(paymentData.amount, false))
        viewState.showErrorDetails(errorName, errorMessage)
        viewState.scrollToEnd()

        promoBannersProducer.load()
    }

    private fun showActionButton() {
        // With SBP enabled it navigates to the SBP payment screen; otherwise it goes to card
        // selection.
        val id = if (sbpEnabled) R.id.paymentSbpFragment else R.id.cardSelectFragment
        viewState.closeAndNavigate(id)
    }

    private fun buildErrorText(): String =
        stringProvider.formatWithArgs(R.string.rs_payment_error_text, errorName, errorMessage, transactionId ?: "")

    private fun loadPaymentUrl() {
        presenterScope.launch {
            // The button is disabled while the request runs and re-enabled only after a URL comes
            // back.
            viewState.setButtonEnabled(false)
            val url = getSupportUrlUseCase(
                GetSupportUrlUseCase.SupportTarget.SupportRequest(
                    CreationPoint.PAYMENT_ERROR,
                    buildErrorText(),
                )
            )
            // The URL is cached before it is opened so that later calls reuse it.
            paymentUrl = url
            viewState.setButtonEnabled(true)
            viewState.openUserNotifications(url)
        }
    }

    private fun checkSbpAvailability() {
        // Depends on paymentData, so readArguments must have run already.
        sbpEnabled = featureManager.isDebtFlagSet(paymentData.debtType)
    }

    fun showPaymentInfo() {
        analyticsManager.logPaymentEvent(R.string.analytics_payment_success_app, paymentData)

        // The local copy lets the nullable property be smart-cast.
        val numberInfo = numberInfo
        // Number details take priority; navigation happens only when no number info was passed.
        if (numberInfo != null) {
            viewState.openRenbeLix(numberInfo, paymentData.debtType)
        } else {
            showActionButton()
        }
    }

    fun restorePaymentUrl() {
        val url = paymentUrl
        if (url != null) {
            viewState.openUserNotifications(url)
        } else {
            loadPaymentUrl()
        }
    }

    fun onActionClick() {
        analyticsManager.logPaymentEvent(R.string.analytics_payment_success_showlist, paymentData)

        showActionButton()
    }

    fun readArguments(arguments: Bundle) {
        // The typed getParcelable overload is only available from API 33
        val sdkInt = Build.VERSION.SDK_INT
        paymentData = if (sdkInt >= 33) {
            arguments.getParcelable("extra_payment_data", PaymentData::class.java)
        } else {
            arguments.getParcelable<Parcelable>("extra_payment_data") as? PaymentData
        }.requireNotNullOr()
        numberInfo = if (sdkInt >= 33) {
            arguments.getParcelable("extra_payment_number_info", UinInfoNumberData::class.java)
        } else {
            arguments.getParcelable<Parcelable>("extra_payment_number_info") as? UinInfoNumberData
        }
        transactionId = arguments.getString("extra_payment_transaction_id")
        // Defaults ensure these lateinit fields are assigned even when the keys are absent.
        errorName = arguments.getString("extra_payment_error_name", "")
        errorMessage = arguments.getString("extra_payment_error_message", "")
    }
}
