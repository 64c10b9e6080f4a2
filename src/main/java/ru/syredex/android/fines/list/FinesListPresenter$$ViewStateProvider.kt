/*
 * Gives Moxy a new FinesListViewState whenever it asks, so the fines list presenter's viewState
 * calls go through it.
 */
package ru.syredex.android.fines.list

import fines.list.FinesListViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this class by the presenter's name.
class `FinesListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return FinesListViewState()
    }
}
