/*
 * Drives the payment-success screen on top of PaymentPresenter. It loads the autopayment list
 * behind a feature flag and the user's email, builds the fine, items and hint banners, and adds
 * the promo banners it receives. Clicks open autopayment or the email input, or go to
 * promoBannersProducer, which is lateinit and has to be assigned before a ViewObject click or
 * stopBanners. Email saving is validated first and then runs in presenterScope. For rating, the
 * first attach schedules a prompt, and counts sent to emitRetry are debounced before they reach
 * AppRateManager.
 */
package ru.syredex.android.payment.success

import app.feed.GetSupportUrlUseCase
import emailusecase.SaveEmailUseCase
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import usecases.GetCTAUseCase
import paymentsuccess.PaymentSuccessView
import banners.FineBanner
import banners.HintBanner
import app.items.ItemsBanner
import app.autopayment.GetAutoPaymentUseCase
import usecase.GetUserUseCase
import analytics.AnalyticsManager
import crashlytics.CrashlyticsManager
import features.FeatureManager
import sync.BonusesSyncModel
import app.series.presenter.WidgetSyncModel
import promo.PromoBanner
import promo.PromoBannersContract
import promo.PromoBannersProducer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import paymentmodel.PaymentModel
import app.ui.AppRateManager
import app.ui.isValidEmail
import app.ui.toErrorBundle
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.payment.PaymentPresenter
import ru.syredex.android.payment.entities.PaymentType
import util.result.Result2
import viewobject.ViewObject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class PaymentSuccessPresenter(
    private val resources: Resources,
    model: PaymentModel,
    private val analyticsManager: AnalyticsManager,
    private val getUserUseCase: GetUserUseCase,
    private val saveEmailUseCase: SaveEmailUseCase,
    private val getAutoPaymentUseCase: GetAutoPaymentUseCase,
    private val featureManager: FeatureManager,
    private val crashlyticsManager: CrashlyticsManager,
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    getCTAUseCase: GetCTAUseCase,
    widgetSyncModel: WidgetSyncModel,
    bonusesSyncModel: BonusesSyncModel,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : PaymentPresenter<PaymentSuccessView>(
    resources, model, getCTAUseCase, analyticsManager, bonusesSyncModel, widgetSyncModel, coroutineDispatcherProvider
), PromoBannersContract {

    /**
     * Autopayment types from loadData. This stays empty while loading, when flag 183 is off, or on
     * error, and shouldShowFineBanner reads it.
     */
    private var items: List<Any> = listOf()
    /**
     * Cached user email, prefilled into the email input. It stays "" until loadUserEmail finishes
     * or when the user has no email.
     */
    private var email = ""
    /**
     * Carries retry counts from emitRetry to the debounced rating pipeline. As a PublishSubject,
     * it drops values sent before onFirstViewAttach subscribes.
     */
    private val subject = PublishSubject.create<Int>()

    override lateinit var promoBannersProducer: PromoBannersProducer

    // Promo banner ids shown on this screen; the first one is the top banner
    override val bannerIds = listOf(
        10103,
        10503
    )
    override fun getScreenName() = R.string.screen_id_payment_success

    override fun getPaymentDescription(): String {
        return resources.getString(R.string.screen_payment_success_title)
    }

    override fun loadData() {
        super.loadData()
        // When flag 183 is off, items stays empty, but areBannersEnabled also requires 183, so the
        // fine banner is still hidden.
        if (featureManager.isEnabled(183)) {
            interact(getAutoPaymentUseCase) {
                onError(false)
                onSuccess(false) { paymentTypes -> items = paymentTypes }
            }
        }
    }

    override fun trackScreen() {
        super.trackScreen()
        // The base screen is tracked first, then an id specific to the payment method from
        // getPaymentTitleResId.
        analyticsManager.trackScreen(getPaymentTitleResId())
    }

    override fun attachView(view: PaymentSuccessView?) {
        super.attachView(view)
        // Runs on every attach, so the cached email is refreshed each time the view comes back.
        loadUserEmail()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scheduleDelayedCall()
        // Counts sent less than 500 ms apart collapse to the last one. For example, emitRetry(1)
        // and then emitRetry(2) 100 ms later give a single askForRating call with 2, on the main
        // thread.
        val disposable = subject.debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                AppRateManager.askForRating(
                    it,
                    AppRateManager.RateSource.PAYMENT_SUCCESS,
                    positiveRateAction = {
                        viewState.hideRating()
                        viewState.openStoreReview()
                    },
                    negativeRateAction = {
                        viewState.showRatingFeedback()
                        loadSupportUrl()
                    }
                )
            }
        // Registered so that the subscription ends with the presenter.
        addDisposable(disposable)
    }

    override fun showItems(items: List<Any>) {
        // Two payment events are logged, the method-specific one and then the generic success one.
        analyticsManager.logPaymentEvent(getPaymentTitleResId(), paymentData)
        analyticsManager.logPaymentEvent(R.string.screen_id_payment_success, paymentData)
    }

    /**
     * The fine banner, when it qualifies, comes before the items and hint banners. A card-paid
     * fine with both flags on and no autopayments gives three banners; every other case gives two.
     */
    override fun getBanners(): List<Any> {
        val items = mutableListOf<Any>()
        if (shouldShowFineBanner()) {
            items.add(FineBanner(resources.getString(R.string.item_item_fine_banner_title)))
        }
        items.add(ItemsBanner(resources.getString(R.string.item_items_banner_title)))
        items.add(HintBanner(resources.getString(R.string.item_hint_banner_title)))
        return items
    }

    /**
     * Base handling always runs first. Item types not matched below get only that base handling.
     */
    override fun onItemClick(item: Any, bundle: Bundle) {
        super.onItemClick(item, bundle)
        when (item) {
            is FineBanner -> viewState.openAutoPayment()
            is ItemsBanner -> viewState.showEmailInput(email)
            is ViewObject -> promoBannersProducer.onBannerClick(item, bundle)
        }
    }

    /**
     * This and the following promo callbacks each pass the url to a view method and return true.
     */
    override fun onOpenPromoBanner(url: String): Boolean {
        viewState.openWebView(url)
        return true
    }

    override fun onSendPromoEvent(url: String): Boolean {
        viewState.openLink(url)
        return true
    }

    override fun onPromoLinkIntercept(url: String): Boolean {
        viewState.openUrl(url)
        return true
    }

    override fun onOpenPromoLink(url: String): Boolean {
        viewState.openUrl(url)
        return true
    }

    override fun onBannersLoaded(items: List<PromoBanner>) {
        // Only the banner with id 10103 adds its items. Any other banner in the loaded list is
        // ignored here.
        items.firstOrNull { it.id == 10103 }?.let {
            addBanners(it.items)
        }
    }

    fun stopBanners() {
        promoBannersProducer.stop()
    }

    /**
     * An invalid email only shows the validation error. A valid one hides the keyboard and input
     * and shows loading, and both outcomes hide loading again. A failure is shown to the user and
     * logged.
     */
    fun saveEmail(email: String) {
        if (email.isValidEmail()) {
            viewState.hideKeyboard()
            viewState.hideEmailInput()
            viewState.showLoading()
            presenterScope.launch {
                when (val result = saveEmailUseCase.execute(email)) {
                    is Result2.Success -> {
                        viewState.hideLoading()
                        viewState.showEmailSaved()
                    }
                    is Result2.Failure -> {
                        viewState.hideLoading()
                        val exception = result.failure
                        viewState.showError(exception.toErrorBundle())
                        crashlyticsManager.logException(exception)
                    }
                }
            }
        } else {
            viewState.showEmailError(R.string.validation_invalid_email)
        }
    }

    fun emitRetry(retryCount: Int) {
        subject.onNext(retryCount)
    }

    private fun loadUserEmail() {
        presenterScope.launch {
            // A null email is stored as "", so the input opens empty.
            email = getUserUseCase.execute().email ?: ""
        }
    }

    @StringRes
    private fun getPaymentTitleResId(): Int {
        // A null paymentType, CARD or any type not listed falls through to the card id.
        return when (paymentType) {
            PaymentType.GOOGLEPAY -> R.string.screen_id_payment_success_google_pay
            PaymentType.SBP -> R.string.screen_id_payment_success_sbp
            PaymentType.SBP_SBER -> R.string.screen_id_payment_success_sber_pay
            else -> R.string.screen_id_payment_success_card
        }
    }

    private fun loadSupportUrl() {
        // The negative rating path opens support, marks the app as rated and then hides the rating
        // view, so later checks of isRated skip the prompt.
        presenterScope.launch {
            val url = getSupportUrlUseCase(GetSupportUrlUseCase.SupportTarget.Support)
            viewState.openSupport(url)
            AppRateManager.setRated(true)
            viewState.hideRating()
        }
    }

    private fun shouldShowFineBanner(): Boolean {
        // The banner also needs an empty autopayment list; if
        // getBanners runs before that load finishes, the list is still empty.
        return paymentData.debtType === DebtType.FINE
                && items.isEmpty()
                && paymentType === PaymentType.CARD
                && areBannersEnabled()
    }

    private fun areBannersEnabled(): Boolean {
        return (featureManager.isEnabled(183) &&
                featureManager.isEnabled(252))
    }

    private fun scheduleDelayedCall() {
        val handler = Handler(Looper.getMainLooper())
        // The rated state is checked only when the call is scheduled. The prompt then appears 2000
        // ms later on the main looper.
        if (!AppRateManager.isRated()) {
            handler.postDelayed({ viewState.showRating() }, 2000L)
        }
    }
}
