/*
 * Builds the list for a car-choice dialog from plate strings in the arguments and routes taps on
 * that list. initWithArguments must run before the view first attaches, because onFirstViewAttach
 * reads the plates only once. Each plate becomes a VehiclePlateItem, and one ActionItem always
 * ends the list.
 */
package ru.syredex.android.galmelor

import analytics.AnalyticsManager
import android.content.res.Resources
import android.os.Bundle
import app.car.mvp.AddCarPolicyView
import feed.vehicleplates.ActionItem
import feed.vehicleplates.VehiclePlateItem
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class ChooseCarDialogPresenter(
    private val analyticsManager: AnalyticsManager,
    private val resources: Resources
) : BasePresenter<AddCarPolicyView>() {

    private var vehiclePlates: List<String> = emptyList()

    fun initWithArguments(arguments: Bundle) {
        // A missing key gives an empty list, so the dialog then shows only the action row.
        vehiclePlates = arguments.getStringArrayList("argument_vehicle_plates").orEmpty()
    }

    override fun onFirstViewAttach() {
        val items: List<Any> = vehiclePlates.map { VehiclePlateItem(it) } +
            ActionItem(resources.getString(R.string.choose_car_add_car))
        viewState.showItems(items)
    }

    /**
     * A plate tap opens the policy dialog for that plate, the action row opens the add-car screen,
     * and any other item type does nothing.
     */
    fun onActionClick(item: Any, args: Bundle) {
        when (item) {
            is VehiclePlateItem -> {
                analyticsManager.logEvent(R.string.event_choose_car_plate_click)
                viewState.openAddPolicyDialog(item.plate)
            }
            is ActionItem -> {
                analyticsManager.logEvent(R.string.event_choose_car_add_car_click)
                viewState.openAddCarScreen()
            }
        }
    }
}
