/*
 * Presenter for a dialog that acts on a list of car numbers. It reads the list from the dialog
 * arguments and, on the restore click, sends the whole list to the injected use case in one call.
 * On success it sends true to the GALMELOR widget update subject and passes the same list to the
 * view. On failure it shows an error. The close click tracks an event and then closes.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.restorednotifications

import analytics.AnalyticsManager
import android.os.Bundle
import androidx.annotation.StringRes
import app.feed.ListUpdateUseCase
import feed.UpdateGalmelorWidgetSubject
import notifications.ValtaDexView
import ru.syredex.android.common.mvp.BasePresenter

class RestoredNotificationsPresenter(
    private val disableCarsNotificationsUseCase: ListUpdateUseCase,
    private val updateGalmelorWidgetSubject: UpdateGalmelorWidgetSubject,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<ValtaDexView>() {
    /**
     * Filled only by readArguments, which must run before onRestoreClick.
     */
    private lateinit var carNumbers: List<String>

    private fun disableNotifications(numbers: List<String>) {
        interact(disableCarsNotificationsUseCase, numbers) {
            onStart(false)
            onSuccess(false) {
                updateGalmelorWidgetSubject.send(true)
                // The view gets exactly the list that was sent, not one returned by the use case.
                viewState.showValtaDex(numbers)
            }
            onError(false) {
                viewState.showError()
            }
        }
    }

    // Analytics events are identified by string resource ids
    private fun trackEvent(@StringRes messageId: Int) {
        analyticsManager.logEvent(messageId)
    }

    fun onRestoreClick() {
        // Here the use case starts before the event is tracked, the reverse of the order in
        // onCloseClick.
        disableNotifications(carNumbers)
        trackEvent(2132017874)
    }

    fun onCloseClick() {
        trackEvent(2132017880)
        viewState.close()
    }

    fun readArguments(arguments: Bundle) {
        // A missing "carNumbers" key gives an empty list, and a later restore click still sends
        // that empty list to the use case.
        carNumbers = arguments.getStringArrayList("carNumbers") ?: emptyList()
    }
}
