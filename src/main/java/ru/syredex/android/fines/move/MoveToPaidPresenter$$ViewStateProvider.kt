/*
 * Gives Moxy a new OffenceDetailViewState for MoveToPaidPresenter, through which the presenter's
 * viewState calls go.
 */
package ru.syredex.android.fines.move

import fines.moveToPaid.OffenceDetailViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this class by the presenter's name.
class `MoveToPaidPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OffenceDetailViewState()
    }
}
