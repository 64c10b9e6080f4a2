/*
 * Gives Moxy a new FuelingCancelViewState whenever it needs a view state for
 * FuelingCancelPresenter.
 */
package ru.syredex.android.carbox.meldetro.after_payment.cancel

import app.fueling.cancel.FuelingCancelViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FuelingCancelPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = FuelingCancelViewState()
}
