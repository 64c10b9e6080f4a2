/*
 * Drives the paid-order info screen. It shows the payment date passed in through setArgs and, on
 * request, fetches a support URL and opens it through the main router.
 */
package ru.syredex.android.fines.details.info.inner.order.paid

import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import app.feed.GetSupportUrlUseCase
import kotlinx.coroutines.launch
import app.navigation.ScreenNavigator
import orderpaid.OrderInfoPaidView
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

class OrderInfoPaidPresenter(
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    private val navigator: ScreenNavigator,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<OrderInfoPaidView>(coroutineDispatcherProvider) {

    /**
     * setArgs must run before onFirstViewAttach, because reading `args` first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var args: OrderInfoPaidArgs

    fun loadSupportUrl() {
        presenterScope.launch {
            val supportUrl = getSupportUrlUseCase(GetSupportUrlUseCase.SupportTarget.Support)
            navigator.mainRouter.openLink(supportUrl)
        }
    }

    fun setArgs(args: OrderInfoPaidArgs) {
        this.args = args
    }

    override fun onFirstViewAttach() {
        // A blank date, such as the "" InfoPresenter passes when the date is missing, skips
        // showDate entirely.
        if (args.date.isNotBlank()) {
            viewState.showDate(args.date)
        }
    }
}
