/*
 * Lets Moxy build this presenter's view state: each getViewState call returns a fresh
 * FilterGasStationScreenViewState.
 */
package ru.syredex.android.carbox.meldetro.map.filter.screen

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import telmetor.FilterGasStationScreenViewState

class `FilterGasStationScreenPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = FilterGasStationScreenViewState()
}
