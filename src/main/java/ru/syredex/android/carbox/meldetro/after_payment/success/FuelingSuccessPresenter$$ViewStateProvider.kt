/*
 * Gives Moxy a new FuelingSuccessViewState each time getViewState is called, as this presenter's
 * view state.
 */
package ru.syredex.android.carbox.meldetro.after_payment.success

import fueling.ui.FuelingSuccessViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FuelingSuccessPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = FuelingSuccessViewState()
}
