/*
 * Presenter for the removed-car dialog. It takes the car number from the dialog arguments and
 * shows it when the first view attaches. On the remove click it runs the injected use case with
 * that number. On success it sends true to the GALMELOR widget update subject, invalidates GALMELOR data
 * in the sync model and shows the car as restored. On failure it shows an error.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.removedcar

import analytics.AnalyticsManager
import android.os.Bundle
import androidx.annotation.StringRes
import app.feed.WidgetLoadUseCase
import feed.UpdateGalmelorWidgetSubject
import sync.FineSyncModel
import removedcar.RemovedCarView
import ru.syredex.android.common.mvp.BasePresenter

class RemovedCarPresenter(
    private val restoreCarUseCase: WidgetLoadUseCase,
    private val updateGalmelorWidgetSubject: UpdateGalmelorWidgetSubject,
    private val fineSyncModel: FineSyncModel,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<RemovedCarView>() {
    /**
     * Set only by readArguments, so that must run before onFirstViewAttach or onRemoveClick;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var carNumber: String

    private fun removeCar(number: String) {
        interact(restoreCarUseCase, number) {
            onStart(false)
            onSuccess(false) {
                updateGalmelorWidgetSubject.send(true)
                fineSyncModel.sync()
                viewState.showCarRestored(number)
            }
            // Only the error is shown; carNumber is left as it was, so another remove click sends
            // the same number again.
            onError(false) {
                viewState.showError()
            }
        }
    }

    // Analytics events are identified by string resource ids
    private fun trackEvent(@StringRes messageId: Int) {
        analyticsManager.logEvent(messageId)
    }

    fun onCancelClick() {
        trackEvent(2132017872)
        viewState.close()
    }

    fun onRemoveClick() {
        trackEvent(2132017873)
        removeCar(carNumber)
    }

    fun readArguments(arguments: Bundle) {
        // A missing "carNumber" key gives an empty string, so the field is still set.
        carNumber = arguments.getString("carNumber") ?: ""
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showCarNumber(carNumber)
    }
}
