/*
 * Runs the after-payment info screen. On first attach it binds the PaymentArgs to the view, logs
 * the analytics message chosen by showSecondMessage and starts a ten-second timer; when the timer
 * succeeds, the view's continue action is enabled. onContinue logs the message from
 * showFirstMessage and closes the view, so despite their names the second message is logged before
 * the first. Both paths read the args field, which setArgs must fill beforehand.
 */
package ru.syredex.android.carbox.meldetro.after_payment.info

import ui.afterpayment.AfterPaymentInfoView
import analytics.AnalyticsManager
import androidx.annotation.StringRes
import app.ui.ignoreError
import java.util.concurrent.TimeUnit
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.mvp.BasePresenter
import app.meldetro.flow.TimerUseCase

class AfterPaymentInfoPresenter(
    private val analyticsManager: AnalyticsManager,
    private val timerUseCase: TimerUseCase
) : BasePresenter<AfterPaymentInfoView>() {

    /**
     * Read in onFirstViewAttach and onContinue; if setArgs has not run by then, access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var args: PaymentArgs

    private fun startTimeout() {
        interact(
            timerUseCase,
            TimerUseCase.Timeout(AFTER_PAYMENT_TIMEOUT_SEC, TimeUnit.SECONDS)
        ) {
            onStart(false)
            onSuccess(false) { viewState.enableContinue() }
            // Errors are ignored, so a failed timer never calls enableContinue.
            onError(false) { ignoreError(it) }
        }
    }

    private fun showFirstMessage(args: PaymentArgs) = when(args.fuelingType) {
        FuelingType.ORDER_BEFORE -> showAnalyticsMessage(R.string.analytics_paymentMessage1)
        FuelingType.TAKE_NOZZLE_BEFORE,
        FuelingType.GAS -> showAnalyticsMessage(R.string.analytics_paymentMessage3)
    }

    private fun showAnalyticsMessage(@StringRes resId: Int) = analyticsManager.logEvent(resId)

    private fun showSecondMessage(args: PaymentArgs) = when(args.fuelingType) {
        FuelingType.ORDER_BEFORE -> showAnalyticsMessage(R.string.analytics_paymentDetailsMessage2)
        FuelingType.TAKE_NOZZLE_BEFORE,
        FuelingType.GAS -> showAnalyticsMessage(R.string.analytics_paymentDetailsMessage4)
    }

    fun setArgs(args: PaymentArgs) {
        this.args = args
    }

    fun onContinue() {
        showFirstMessage(args)
        viewState.close()
    }

    override fun onFirstViewAttach() {
        viewState.bindArgs(args)
        showSecondMessage(args)
        startTimeout()
    }

    companion object {
        private const val AFTER_PAYMENT_TIMEOUT_SEC = 10L
    }
}
