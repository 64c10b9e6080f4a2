/*
 * Supplies Moxy with a new CarSearchViewState each time ChooseModelPresenter asks for its view
 * state.
 */
package ru.syredex.android.profile.transport.sts.model

import app.carsearch.CarSearchViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChooseModelPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = CarSearchViewState()
}
