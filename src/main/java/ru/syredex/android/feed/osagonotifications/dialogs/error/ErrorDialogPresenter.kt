/*
 * Backs an error dialog that reports analytics and opens a support link. The opening event is
 * logged once, on first view attach, after the base presenter's own setup runs. A retry tap logs
 * its event, then resolves the support URL through the use case in a coroutine on presenterScope
 * and opens it with the main router.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.error

import analytics.AnalyticsManager
import androidx.annotation.StringRes
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import kotlinx.coroutines.launch
import app.navigation.ScreenNavigator
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import app.feed.GetSupportUrlUseCase
import moxy.MvpView

class ErrorDialogPresenter(
    private val analyticsManager: AnalyticsManager,
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    private val navigator: ScreenNavigator,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<MvpView>(coroutineDispatcherProvider) {

    private fun loadSupportUrl() {
        // The URL is fetched inside the coroutine, and navigation happens only after the use case
        // returns.
        presenterScope.launch {
            val request = GetSupportUrlUseCase.SupportTarget.Support
            val url = getSupportUrlUseCase(request)

            navigator.mainRouter.openLink(url)
        }
    }

    private fun trackEvent(@StringRes nameId: Int) {
        analyticsManager.logEvent(nameId)
    }

    fun onRetryClicked() {
        trackEvent(R.string.fabric_carlist_notify_error_ok)

        loadSupportUrl()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        trackEvent(R.string.fabric_carlist_notify_error)
    }
}
