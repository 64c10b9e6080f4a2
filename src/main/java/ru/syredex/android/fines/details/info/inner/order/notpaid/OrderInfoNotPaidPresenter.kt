/*
 * Sends the user to a support page from the unpaid-order info screen. The URL is fetched through
 * GetSupportUrlUseCase and opened via the main router. The view type is plain MvpView, so this
 * presenter issues no view commands.
 */
package ru.syredex.android.fines.details.info.inner.order.notpaid

import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import app.feed.GetSupportUrlUseCase
import kotlinx.coroutines.launch
import moxy.MvpView
import app.navigation.ScreenNavigator
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

class OrderInfoNotPaidPresenter(
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    private val navigator: ScreenNavigator,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<MvpView>(coroutineDispatcherProvider) {

    fun loadSupportUrl() {
        // The fetch and the open run in one coroutine, so the URL is opened only after
        // getSupportUrl returns.
        presenterScope.launch {
            val supportUrl = getSupportUrlUseCase(GetSupportUrlUseCase.SupportTarget.Support)
            navigator.mainRouter.openLink(supportUrl)
        }
    }
}
