/*
 * Supplies Moxy with a new MeldetroFlowViewState whenever MeldetroFlowPresenter needs a view
 * state.
 */
package ru.syredex.android.carbox.meldetro

import app.meldetro.flow.MeldetroFlowViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MeldetroFlowPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = MeldetroFlowViewState()
}
