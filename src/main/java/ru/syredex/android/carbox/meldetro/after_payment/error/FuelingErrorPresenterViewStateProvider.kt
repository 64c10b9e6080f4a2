/*
 * Gives Moxy a new FuelingErrorViewState whenever it needs a view state for FuelingErrorPresenter.
 */
package ru.syredex.android.carbox.meldetro.after_payment.error

import ui.fueling.FuelingErrorViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FuelingErrorPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = FuelingErrorViewState()
}
