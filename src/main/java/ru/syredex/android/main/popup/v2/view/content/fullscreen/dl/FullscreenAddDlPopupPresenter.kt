/*
 * Runs a fullscreen popup that adds the number passed in its arguments through addDlUseCase.
 * readArguments must run first, because it fills the event names and the lateinit number that
 * onFirstViewAttach and addDl read. The show event is logged on first attach and the close event
 * on close, and a null event name logs nothing. On a successful add, fine and widget sync are both
 * flagged as required before the view shows success and closes.
 */
package ru.syredex.android.main.popup.v2.view.content.fullscreen.dl

import android.os.Bundle

import analytics.AnalyticsManager

import extensions.orDefault

import sync.FineSyncModel

import licenses.AddDlUseCase

import app.status.StatusView

import app.series.presenter.WidgetSyncModel

import ru.syredex.android.common.mvp.BasePresenter

class FullscreenAddDlPopupPresenter(
    private val analyticsManager: AnalyticsManager,
    private val addDlUseCase: AddDlUseCase,
    private val fineSyncModel: FineSyncModel,
    private val widgetSyncModel: WidgetSyncModel
) : BasePresenter<StatusView>() {

    private var eventOnShow: String? = null
    private var eventOnClose: String? = null
    /**
     * Calling addDl before readArguments throws, since this stays unset until then.
     */
    private lateinit var number: String

    private fun trackEvent(event: String?) {
        if (event != null) {
            analyticsManager.logEvent(event)
        }
    }

    fun closePopup() {
        sendOnCloseEvent()
        viewState.close()
    }

    fun sendOnCloseEvent() {
        trackEvent(eventOnClose)
    }

    fun addDl() {
        interact(addDlUseCase, number) {
            onSuccess {
                fineSyncModel.setSyncNeeded(true)
                widgetSyncModel.setSyncNeeded(true)
                viewState.showSuccess()
                viewState.close()
            }
        }
    }

    fun sendEvent(name: String?) {
        trackEvent(name)
    }

    fun readArguments(arguments: Bundle) {
        eventOnShow = arguments.getString("argument_event_on_show")
        eventOnClose = arguments.getString("argument_event_on_close")
        number = arguments.getString("argument_number").orDefault()
    }

    override fun onFirstViewAttach() {
        trackEvent(eventOnShow)
    }
}
