package ru.syredex.android.common.promo

import analytics.AnalyticsManager
import android.os.Bundle
import coroutine.CoroutineDispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.MvpView
import moxy.presenterScope
import promo.LoadPromoBannersUseCase
import promo.PromoBannersContract
import promo.PromoBannersProducer
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

/**
 * Loads the banners of the screen presenter it is bound to and routes banner clicks back to it.
 * The screen view is attached only to keep the presenter's lifecycle; it receives no commands.
 */
class PromoDataPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val loadPromoBannersUseCase: LoadPromoBannersUseCase,
    private val analyticsManager: AnalyticsManager
) : BaseCoroutinePresenter<MvpView>(coroutineDispatcherProvider), PromoBannersProducer {

    private lateinit var contract: PromoBannersContract
    private var loadJob: Job? = null

    override fun load() {
        loadJob?.cancel()
        loadJob = presenterScope.launch {
            val banners = loadPromoBannersUseCase(contract.bannerIds)
            contract.onBannersLoaded(banners)
        }
    }

    override fun stop() {
        loadJob?.cancel()
        loadJob = null
    }

    override fun onBannerClick(item: Any, bundle: Bundle) {
        val url = bundle.getString(KEY_URL)
        if (url.isNullOrBlank()) return
        analyticsManager.logEvent(EVENT_BANNER_CLICK, mapOf(PARAM_URL to url))
        when {
            contract.onSendPromoEvent(url) -> Unit
            contract.onPromoLinkIntercept(url) -> Unit
            url.startsWith("http://") || url.startsWith("https://") -> contract.onOpenPromoBanner(url)
            else -> contract.onOpenPromoLink(url)
        }
    }

    companion object {

        const val KEY_URL = "url"
        private const val EVENT_BANNER_CLICK = "promo_banner_click"
        private const val PARAM_URL = "url"

        /** Links a screen presenter with its promo presenter; call before the first view attach. */
        fun bind(promoDataPresenter: PromoDataPresenter, contract: PromoBannersContract) {
            promoDataPresenter.contract = contract
            contract.promoBannersProducer = promoDataPresenter
        }
    }
}
