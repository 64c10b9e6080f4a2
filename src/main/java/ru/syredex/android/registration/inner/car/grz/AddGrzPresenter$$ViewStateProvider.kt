/*
 * Supplies Moxy with a new AddGrzViewState, which carries AddGrzPresenter's commands to
 * AddGrzView.
 */
package ru.syredex.android.registration.inner.car.grz

import addgrz.AddGrzViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddGrzPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?> {
        return AddGrzViewState()
    }
}
