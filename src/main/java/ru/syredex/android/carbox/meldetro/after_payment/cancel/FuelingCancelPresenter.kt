/*
 * Drives the fueling cancel screen. On first attach it logs a display event and shows a cancel
 * reason, which mentions a refund when the sum is positive. Confirming logs an event and closes
 * the screen, declining logs an event and returns to fueling, and a plain close only closes.
 * setArgs must run before the view attaches.
 */
package ru.syredex.android.carbox.meldetro.after_payment.cancel

import analytics.AnalyticsManager
import androidx.annotation.StringRes
import app.format.StringProvider
import app.fueling.cancel.FuelingCancelView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ui.formatRubles

class FuelingCancelPresenter(
    private val analyticsManager: AnalyticsManager,
    private val stringProvider: StringProvider,
) : BasePresenter<FuelingCancelView>() {

    /**
     * Set only by setArgs, so reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var args: FuelingCancelScreenArgs

    private fun logEvent(@StringRes messageId: Int) {
        analyticsManager.logEvent(messageId)
    }

    fun onCloseClicked() {
        viewState.closeScreen()
    }

    fun onCancelConfirmed() {
        logEvent(R.string.event_payment_cancel_confirm)
        viewState.closeScreen()
    }

    fun onCancelDeclined() {
        logEvent(R.string.event_payment_cancel_decline)
        viewState.returnToFueling()
    }

    override fun onFirstViewAttach() {
        logEvent(R.string.event_payment_cancel_display)

        // Any positive sum, such as 15000 kopecks, picks the refund wording with the formatted
        // amount, while zero or a negative sum picks the plain reason.
        val cancelReason = if (args.sumInKopecks > 0) {
            val sumFormatted = args.sumInKopecks.formatRubles(stringProvider)
            stringProvider.getFormattedString(R.string.meldetro_cancel_reason_with_refund, sumFormatted)
        } else {
            stringProvider.getString(R.string.meldetro_cancel_reason)
        }

        viewState.setDescription(cancelReason)
    }

    fun setArgs(args: FuelingCancelScreenArgs) {
        this.args = args
    }
}
