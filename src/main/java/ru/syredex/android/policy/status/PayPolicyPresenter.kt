/*
 * Holds two strings read from a Bundle and routes both clicks through openAction. setArgs must run
 * before a click. Otherwise both strings stay empty, no event is logged and the screen closes.
 */
package ru.syredex.android.policy.status

import analytics.AnalyticsManager
import android.os.Bundle
import app.policystatus.PayPolicyView
import ru.syredex.android.common.mvp.BasePresenter

/**
 * Pay and details both open the policy's action link; pay first logs the click event the status
 * row handed over.
 */
class PayPolicyPresenter(
    private val analyticsManager: AnalyticsManager,
) : BasePresenter<PayPolicyView>() {

    private var action: String = ""
    private var clickEvent: String = ""

    /**
     * A missing key becomes an empty string, which later means no event to log and no link to
     * open.
     */
    fun setArgs(args: Bundle) {
        action = args.getString(ARGUMENT_ACTION).orEmpty()
        clickEvent = args.getString(ARGUMENT_CLICK_EVENT).orEmpty()
    }

    fun onPayClick() {
        // An empty event name is skipped rather than logged.
        if (clickEvent.isNotEmpty()) {
            analyticsManager.logEvent(clickEvent)
        }
        openAction()
    }

    fun onDetailsClick() {
        openAction()
    }

    /**
     * Closing is the outcome when no link was passed, for both pay and details.
     */
    private fun openAction() {
        if (action.isEmpty()) {
            viewState.close()
        } else {
            viewState.openUrl(action)
        }
    }

    private companion object {
        const val ARGUMENT_ACTION = "argument_action"
        const val ARGUMENT_CLICK_EVENT = "argument_click_event"
    }
}
