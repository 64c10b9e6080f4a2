/*
 * Gives Moxy a new GasStationColumnViewState each time GasStationColumnPresenter needs a view
 * state to queue its commands.
 */
package ru.syredex.android.carbox.meldetro.before_payment.column

import columnscreen.GasStationColumnViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GasStationColumnPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = GasStationColumnViewState()
}
