/*
 * Presents a simple popup that logs optional show and close events named in its arguments and
 * routes action strings coming from the view. readArguments must run before the first view attach,
 * or the show event is not logged. Closing through closeWithEvent logs the close event before the
 * view closes.
 */
package ru.syredex.android.main.popup.v2.view.content.simple

import android.os.Bundle

import analytics.AnalyticsManager

import extensions.isActionLink
import extensions.startsWithHttp

import popup.simple.SimplePopupView

import ru.syredex.android.common.mvp.BasePresenter

class SimplePopupPresenter(
    private val analyticsManager: AnalyticsManager
) : BasePresenter<SimplePopupView>() {

    private var eventOnShow: String? = null
    private var eventOnClose: String? = null

    fun closeWithEvent() {
        val closeEvent = eventOnClose
        if (closeEvent != null) {
            analyticsManager.logEvent(closeEvent)
        }

        viewState.close()
    }

    fun onAction(action: String) {
        if (action.isBlank()) {
            return
        }

        // Links are tested before action links, so a string that matches both is opened as a link;
        // blank input has already returned above.
        if (action.startsWithHttp()) {
            viewState.openUrl(action)
        } else if (action.isActionLink()) {
            // just close popup
            viewState.close()
        } else {
            viewState.openDeepLink(action)
        }
    }

    fun trackEvent(event: String?) {
        if (event != null) {
            analyticsManager.logEvent(event)
        }
    }

    fun readArguments(arguments: Bundle) {
        eventOnShow = arguments.getString("argument_event_on_show")
        eventOnClose = arguments.getString("argument_event_on_close")
    }

    override fun onFirstViewAttach() {
        eventOnShow?.let { analyticsManager.logEvent(it) }
    }
}
