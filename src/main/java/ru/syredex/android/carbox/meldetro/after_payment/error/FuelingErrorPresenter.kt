/*
 * Drives the fueling error screen from FuelingErrorScreenArgs, which setArgs must store before the
 * first view attach. On that attach it logs an event chosen by error type and shows the title and
 * fuel info. It then sets the action text and error message, and the sum for payment errors only.
 * The action button closes the screen on ERROR and asks the view to retry otherwise, while the
 * support button opens a fetched support URL through the main router.
 */
package ru.syredex.android.carbox.meldetro.after_payment.error

import analytics.AnalyticsManager
import androidx.annotation.StringRes
import app.feed.GetSupportUrlUseCase
import app.format.StringProvider
import ui.fueling.ErrorType
import ui.fueling.FuelingErrorView
import kotlinx.coroutines.launch
import app.navigation.ScreenNavigator
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ui.formatRubles

class FuelingErrorPresenter(
    private val analyticsManager: AnalyticsManager,
    private val stringProvider: StringProvider,
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    private val navigator: ScreenNavigator,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<FuelingErrorView>(coroutineDispatcherProvider) {

    private lateinit var args: FuelingErrorScreenArgs

    private fun logEvent(@StringRes messageId: Int) {
        analyticsManager.logEvent(messageId)
    }

    private fun logErrorType(errorType: ErrorType) {
        // PAYMENT_ERROR logs event_payment_screen_3, and every other type logs event_error.
        logEvent(if (errorType == ErrorType.PAYMENT_ERROR) R.string.event_payment_screen_3 else R.string.event_error)
    }

    fun onActionClick() {
        // Only ERROR closes the screen, and any other type, such as PAYMENT_ERROR, retries the
        // payment.
        if (args.errorType == ErrorType.ERROR) {
            viewState.closeScreen()
        } else {
            viewState.retryPayment()
        }
    }

    fun onSupportClick() {
        loadSupportUrl()
    }

    private fun loadSupportUrl() {
        // Each click launches its own coroutine in presenterScope, which fetches the URL first and
        // then opens it.
        presenterScope.launch {
            val supportUrl = getSupportUrlUseCase(GetSupportUrlUseCase.SupportTarget.Support)
            navigator.mainRouter.openLink(supportUrl)
        }
    }

    override fun onFirstViewAttach() {
        logErrorType(args.errorType)

        viewState.setTitle(args.title)
        viewState.setFuelInfo(args.fuelName, stringProvider.getFormattedString(R.string.fueling_price_in_rubles, args.fuelPriceInfo))

        when (args.errorType) {
            ErrorType.ERROR -> {
                viewState.setActionText(stringProvider.getString(R.string.action_close))
                viewState.setErrorMessage(args.errorMessage)
            }
            ErrorType.PAYMENT_ERROR -> {
                viewState.setActionText(stringProvider.getString(R.string.fueling_try_to_pay_again))
                viewState.setErrorMessage(args.errorMessage)
                // A null sum is passed on as null, and otherwise the kopecks are formatted with
                // formatRubles.
                viewState.setSum(args.sumInKopecks?.let { it.formatRubles(stringProvider) })
            }
        }
    }

    fun setArgs(args: FuelingErrorScreenArgs) {
        this.args = args
    }
}
