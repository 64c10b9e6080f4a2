/*
 * Gives Moxy a new AddOnlyStsViewState for each presenter instance, and view commands pass through
 * that view state.
 */
package ru.syredex.android.profile.sts

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import veltavel.AddOnlyStsViewState

// Moxy locates this provider by the presenter's class name plus "$$ViewStateProvider".
class `AddOnlyStsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AddOnlyStsViewState()
}
