/*
 * Presenter for the restored-car dialog. It keeps the car number from the dialog arguments and
 * shows it on first attach. The restore click runs the injected use case with that number. On
 * success it sends true to the GALMELOR widget update subject and shows the car as removed. On
 * failure it shows an error. Unlike the removed-car presenter, it does not touch the fine sync
 * model.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.restoredcar

import analytics.AnalyticsManager
import android.os.Bundle
import androidx.annotation.StringRes
import app.feed.RemoveCarUseCase
import feed.UpdateGalmelorWidgetSubject
import app.dialogs.RestoredCarView
import ru.syredex.android.common.mvp.BasePresenter

class RestoredCarPresenter(
    private val removeCarUseCase: RemoveCarUseCase,
    private val updateGalmelorWidgetSubject: UpdateGalmelorWidgetSubject,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<RestoredCarView>() {
    /**
     * Set only by readArguments; onRestoreClick and onFirstViewAttach both read it, so it must be
     * set first.
     */
    private lateinit var carNumber: String

    private fun restoreCar(number: String) {
        interact(removeCarUseCase, number) {
            onStart(false)
            onSuccess(false) {
                updateGalmelorWidgetSubject.send(true)
                viewState.showCarRemoved(number)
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

    fun onCloseClick() {
        trackEvent(2132017871)
        viewState.close()
    }

    fun onRestoreClick() {
        trackEvent(2132017870)
        restoreCar(carNumber)
    }

    fun readArguments(arguments: Bundle) {
        // A missing "carNumber" key gives an empty string, which is then shown and sent as is.
        carNumber = arguments.getString("carNumber") ?: ""
    }

    /**
     * Only shows the number; super.onFirstViewAttach is not called here.
     */
    override fun onFirstViewAttach() {
        viewState.showCarNumber(carNumber)
    }
}
