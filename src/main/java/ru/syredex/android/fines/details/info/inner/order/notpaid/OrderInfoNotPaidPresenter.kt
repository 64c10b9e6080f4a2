/*
 * Sends the user to a support page from the unpaid-order info screen. The URL is fetched through
 * GetSupportUrlUseCase and opened via the main router. The view type is Any, so this presenter
 * issues no view commands.
 */
package ru.syredex.android.fines.details.info.inner.order.notpaid

import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import app.feed.GetSupportUrlUseCase
import kotlinx.coroutines.launch
import app.navigation.ScreenNavigator
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

class OrderInfoNotPaidPresenter(
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    private val navigator: ScreenNavigator,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<Any>(coroutineDispatcherProvider) {

    fun loadSupportUrl() {
        // The fetch and the open run in one coroutine, so the URL is opened only after
        // getSupportUrl returns.
        presenterScope.launch {
            val supportUrl = getSupportUrlUseCase.getSupportUrl(
                GetSupportUrlUseCase.SupportRequest.SupportUrlRequest
            )
            navigator.mainRouter.openUrl(supportUrl)
        }
    }
}
