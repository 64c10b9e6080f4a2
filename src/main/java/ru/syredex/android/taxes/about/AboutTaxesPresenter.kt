/*
 * Drives the about-taxes screen through its Moxy view state. The first view attach logs one
 * analytics event, and showContacts goes straight to the view. loadSupportUrl resolves the support
 * address through the use case inside presenterScope, then hands it to showSupportUrl once the
 * suspend call returns.
 */
package ru.syredex.android.taxes.about

import app.feed.GetSupportUrlUseCase
import analytics.AnalyticsManager
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import ru.syredex.android.taxes.about.AboutTaxesView
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

class AboutTaxesPresenter(
    private val analyticsManager: AnalyticsManager,
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<AboutTaxesView>(coroutineDispatcherProvider) {

    fun showContacts() {
        viewState.showContacts()
    }

    fun loadSupportUrl() {
        presenterScope.launch {
            val url = getSupportUrlUseCase(GetSupportUrlUseCase.SupportTarget.Support)
            viewState.showSupportUrl(url)
        }
    }

    override fun onFirstViewAttach() {
        analyticsManager.logEvent(R.string.event_taxes_about)
    }
}
