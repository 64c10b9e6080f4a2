/*
 * Runs a dialog that turns off GALMELOR notifications, either for one selected car or for a list of
 * car numbers. The host calls readArguments to load both values from a Bundle. A click handler
 * logs an analytics event and passes the chosen numbers to disableNotifications. That method runs
 * the list-update use case through interact and, on success, flags the GALMELOR widget for update and
 * tells the view what was disabled.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.info

import analytics.AnalyticsManager
import android.os.Bundle
import androidx.annotation.StringRes
import moxy.InjectViewState
import app.feed.osagoinfo.DisableNotificationsView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import app.feed.ListUpdateUseCase
import feed.UpdateGalmelorWidgetSubject

@InjectViewState
class DisableNotificationsPresenter : BasePresenter<DisableNotificationsView> {

    private val disableCarsNotificationsUseCase: ListUpdateUseCase
    private val updateGalmelorWidgetSubject: UpdateGalmelorWidgetSubject
    private val analyticsManager: AnalyticsManager

    /**
     * Lateinit with no default, so readArguments must run before onFirstViewAttach or any click
     * handler, or reading these throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedCar: String
    private lateinit var carNumbers: List<String>

    constructor(
        disableCarsNotificationsUseCase: ListUpdateUseCase,
        updateGalmelorWidgetSubject: UpdateGalmelorWidgetSubject,
        analyticsManager: AnalyticsManager
    ) {
        this.disableCarsNotificationsUseCase = disableCarsNotificationsUseCase
        this.updateGalmelorWidgetSubject = updateGalmelorWidgetSubject
        this.analyticsManager = analyticsManager
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showSelectedCar(selectedCar)
    }

    /**
     * The view message depends on which numbers were sent. For ["A","B"], the view lists both
     * numbers. For listOf(selectedCar), the view names selectedCar.
     */
    private fun disableNotifications(numbers: List<String>) {
        interact(
            disableCarsNotificationsUseCase,
            numbers
        ) {
            onStart(false)
            onSuccess(false) {
                // Raising the widget-update flag inside the success block means the GALMELOR widget
                // is flagged only after the use case reports success.
                updateGalmelorWidgetSubject.send(true)
                if (numbers != listOf(selectedCar)) {
                    viewState.showCarNumbers(numbers)
                } else {
                    viewState.showDisabledForCar(selectedCar)
                }
            }
            onError(false) {
                viewState.showError()
            }
        }
    }

    // Reports the clicked action to analytics
    private fun showMessage(@StringRes message: Int) {
        analyticsManager.logEvent(message)
    }

    fun onDisableForCarNumbersClicked() {
        showMessage(R.string.feed_galmelor_info_disable_notifications_for_all_cars_click)

        // Sends the whole list loaded from the "carNumbers" argument. If that key was missing, the
        // list is empty.
        disableNotifications(carNumbers)
    }

    fun onDisableForSelectedCarClicked() {
        showMessage(R.string.feed_galmelor_info_disable_notifications_for_selected_car_click)

        disableNotifications(listOf(selectedCar))
    }

    fun readArguments(arguments: Bundle) {
        // A missing key gives an empty string rather than null, which keeps the lateinit fields
        // non-null.
        selectedCar = arguments.getString("selectedCarNumber") ?: ""
        carNumbers = arguments.getStringArrayList("carNumbers") ?: emptyList()
    }
}
