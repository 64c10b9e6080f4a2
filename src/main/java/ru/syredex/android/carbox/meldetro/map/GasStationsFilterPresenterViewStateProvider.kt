/*
 * Supplies a new GasStationsFilterViewState as the Moxy view state for GasStationsFilterPresenter
 * on each call.
 */
package ru.syredex.android.carbox.meldetro.map

import filterview.GasStationsFilterViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `GasStationsFilterPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        GasStationsFilterViewState()
}
