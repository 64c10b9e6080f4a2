/*
 * Handles the two buttons of a choice screen. Each click first logs its own analytics event, then
 * asks the view to open either the add-car screen or the car chooser.
 */
package ru.syredex.android.galmelor

import analytics.AnalyticsManager
import app.car.mvp.CarScreensView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class AddCarOrPolicyPresenter(
    private val analyticsManager: AnalyticsManager
) : BasePresenter<CarScreensView>() {

    fun onPrimaryClick() {
        analyticsManager.logEvent(R.string.event_add_car_or_policy_add_car_click)
        viewState.openAddCarScreen()
    }

    fun onSecondaryClick() {
        analyticsManager.logEvent(R.string.event_add_car_or_policy_add_policy_click)
        viewState.openChooseCarScreen()
    }
}
