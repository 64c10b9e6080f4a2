/*
 * Supplies Moxy with a fresh FuelTypeViewState each time FuelTypePresenter needs a view state.
 */
package ru.syredex.android.carbox.meldetro.before_payment.fuel_type

import fueltypeview.FuelTypeViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FuelTypePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = FuelTypeViewState()
}
