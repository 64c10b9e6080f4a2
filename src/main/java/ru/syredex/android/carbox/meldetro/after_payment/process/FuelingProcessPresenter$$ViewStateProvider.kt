/*
 * Gives Moxy a new FuelingProcessViewState each time getViewState is called, as this presenter's
 * view state.
 */
package ru.syredex.android.carbox.meldetro.after_payment.process

import fuelingprocess.FuelingProcessViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FuelingProcessPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = FuelingProcessViewState()
}
