/*
 * Backs a confirmation dialog for a list of car numbers. readArguments must run before
 * onConfirmClicked, since that reads the lateinit list; a missing "carNumbers" entry becomes an
 * empty list. Cancel logs an event and closes the view. Confirm logs an event and passes the list
 * to the use case through interact; on success the widget subject gets true and the view gets the
 * same stored list, and on error the view shows an error.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.valtadex

import analytics.AnalyticsManager
import android.os.Bundle
import androidx.annotation.StringRes
import app.valtadex.ValtaDexView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import app.feed.EnableCarsNotificationsUseCase
import feed.UpdateGalmelorWidgetSubject

class ValtaDexPresenter(
    private val enableCarsNotificationsUseCase: EnableCarsNotificationsUseCase,
    private val updateGalmelorWidgetSubject: UpdateGalmelorWidgetSubject,
    private val analyticsManager: AnalyticsManager,
) : BasePresenter<ValtaDexView>() {

    private lateinit var carNumbers: List<String>

    fun readArguments(arguments: Bundle) {
        carNumbers = arguments
            .getStringArrayList("carNumbers").orEmpty()
    }

    private fun disableNotifications(carNumbers: List<String>) {
        interact(enableCarsNotificationsUseCase, carNumbers) {
            onStart(false)

            onSuccess(false) {
                updateGalmelorWidgetSubject.send(true)
                viewState.showNotificationsEnabled(this@ValtaDexPresenter.carNumbers)
            }

            onError(false) {
                viewState.showError()
            }
        }
    }

    private fun trackEvent(@StringRes nameId: Int) {
        analyticsManager.logEvent(nameId)
    }

    fun onCancelClicked() {
        trackEvent(R.string.analytics_disable_notify_cancel)
        viewState.close()
    }

    fun onConfirmClicked() {
        trackEvent(R.string.analytics_disable_notify_confirm)
        disableNotifications(carNumbers)
    }
}
