/*
 * Supplies Moxy with a fresh FuelTypesInfoViewState each time FuelTypesInfoPresenter needs a view
 * state.
 */
package ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info

import fuel.info.FuelTypesInfoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FuelTypesInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = FuelTypesInfoViewState()
}
