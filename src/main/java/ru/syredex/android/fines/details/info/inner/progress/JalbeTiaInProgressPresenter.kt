/*
 * Drives the in-progress fine-info screen, whose only action is to open the support page. On
 * onViewReady, a coroutine in presenterScope gets the URL for the Support target from the use case
 * and opens it through the main router.
 */
package ru.syredex.android.fines.details.info.inner.progress

import app.feed.GetSupportUrlUseCase
import app.navigation.ScreenNavigator
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import progressinfo.FineInfoInProgressView
import kotlinx.coroutines.launch
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

class JalbeTiaInProgressPresenter(
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    private val navigator: ScreenNavigator,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<FineInfoInProgressView>(coroutineDispatcherProvider) {

    private fun fetchSupportUrl() {
        presenterScope.launch {
            val supportUrl =
                getSupportUrlUseCase(GetSupportUrlUseCase.SupportTarget.Support)
            navigator.mainRouter.openLink(supportUrl)
        }
    }

    fun onViewReady() {
        fetchSupportUrl()
    }
}
