/*
 * Drives the pre-success payment screen on top of the shared PaymentPresenter and adds promo
 * banner handling through PromoBannersContract. On first attach it sets a title chosen from the
 * payment's debt type and starts loading promo banners. It replaces item display with a payment
 * analytics event and supplies a fixed description and a single description banner.
 */
package ru.syredex.android.payment.presuccess

import analytics.AnalyticsManager
import android.content.res.Resources
import coroutine.CoroutineDispatcherProvider
import descriptions.DescriptionItem
import moxy.InjectViewState
import paymentmodel.PaymentModel
import paymentview.PaymentView
import promo.PromoBanner
import promo.PromoBannersContract
import promo.PromoBannersProducer
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.payment.PaymentPresenter
import sync.BonusesSyncModel
import app.series.presenter.WidgetSyncModel
import usecases.GetCTAUseCase

@InjectViewState
class PaymentPreSuccessPresenter(
    private val resources: Resources,
    model: PaymentModel,
    private val analyticsManager: AnalyticsManager,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    getCTAUseCase: GetCTAUseCase,
    widgetSyncModel: WidgetSyncModel,
    bonusesSyncModel: BonusesSyncModel,
) : PaymentPresenter<PaymentView>(
    resources, model,
    getCTAUseCase, analyticsManager, bonusesSyncModel, widgetSyncModel, coroutineDispatcherProvider
), PromoBannersContract {

    /**
     * Nothing in this class assigns it; onFirstViewAttach reads it, so it must be set before the
     * first view attaches or the lateinit access throws.
     */
    override lateinit var promoBannersProducer: PromoBannersProducer

    override fun getScreenName(): Int = R.string.screen_title_payment_success

    override val bannerIds: List<Int> = listOf(10502)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showTitle(getDebtTitleResId())
        promoBannersProducer.load()
    }

    /**
     * This when has no else branch, so a new DebtType value stops compiling until it gets a title
     * here.
     */
    private fun getDebtTitleResId() = when (paymentData.debtType) {
        DebtType.FINE -> R.string.payment_success_title_fine
        DebtType.TAX -> R.string.payment_success_title_tax
    }

    /**
     * The list passed in is never shown; each call only logs a payment event with this screen's
     * name and the payment data.
     */
    override fun showItems(items: List<Any>) {
        analyticsManager.logPaymentEvent(getScreenName(), paymentData)
    }

    override fun getPaymentDescription(): String =
        resources.getString(R.string.payment_pre_success_description)

    override fun getBanners(): List<Any> = mutableListOf<Any>().apply {
        add(DescriptionItem(resources.getString(R.string.payment_pre_success_info_text)))
    }

    /**
     * Of these promo callbacks only onOpenPromoBanner returns true, opening the banner URL through
     * showUrl; the others return false, and loaded banners are ignored.
     */
    override fun onBannersLoaded(bannersData: List<PromoBanner>) {}

    override fun onSendPromoEvent(url: String): Boolean = false

    override fun onOpenPromoBanner(url: String) = true.also { viewState.showUrl(url) }

    override fun onPromoLinkIntercept(link: String): Boolean = false

    override fun onOpenPromoLink(link: String): Boolean = false
}
