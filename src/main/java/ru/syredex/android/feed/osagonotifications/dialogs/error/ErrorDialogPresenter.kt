package ru.syredex.android.feed.osagonotifications.dialogs.error

import analytics.AnalyticsManager
import androidx.annotation.StringRes
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import kotlinx.coroutines.launch
import app.navigation.ScreenNavigator
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import usecases.GetSupportUrlUseCase

class ErrorDialogPresenter(
    private val analyticsManager: AnalyticsManager,
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    private val navigator: ScreenNavigator,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<Any>(coroutineDispatcherProvider) {

    private fun loadSupportUrl() {
        presenterScope.launch {
            val request = GetSupportUrlUseCase.Params.SupportUrlRequest
            val url = getSupportUrlUseCase.execute(request)

            navigator.getMainRouter().openUrl(url)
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
