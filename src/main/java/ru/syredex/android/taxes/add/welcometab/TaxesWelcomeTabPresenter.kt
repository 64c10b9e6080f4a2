/*
 * Records the welcome-tab screen view and tells the view whether to show the onboarding. Both
 * happen once, when the first view attaches.
 */
package ru.syredex.android.taxes.add.welcometab

import analytics.AnalyticsManager
import coroutine.CoroutineDispatcherProvider
import features.FeatureManager
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

/** The taxes welcome tab: tracks the screen and shows the onboarding when flag 388 is on. */
class TaxesWelcomeTabPresenter(
    private val analyticsManager: AnalyticsManager,
    private val featureManager: FeatureManager,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<TaxesWelcomeTabView>(coroutineDispatcherProvider) {

    override fun onFirstViewAttach() {
        analyticsManager.trackScreen(R.string.screen_taxes_welcome_tab)
        // showOnboarding is called with false as well as true, so the view must handle both
        // values. The flag is read once here and not checked again.
        viewState.showOnboarding(featureManager.isEnabled(ONBOARDING_FEATURE_ID))
    }

    private companion object {
        const val ONBOARDING_FEATURE_ID = 388
    }
}
