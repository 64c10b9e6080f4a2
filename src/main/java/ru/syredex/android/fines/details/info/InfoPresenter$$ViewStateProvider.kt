/*
 * Gives Moxy a fresh NavigationViewState for each InfoPresenter, so its view commands reach
 * whichever view is attached.
 */
package ru.syredex.android.fines.details.info

import fines.details.info.NavigationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return NavigationViewState()
    }
}
