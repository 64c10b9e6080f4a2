/*
 * Gives Moxy a new MainViewState whenever this presenter's view state is requested.
 */
package ru.syredex.android.fines.pager

import main.bonuses.MainViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FinesPagerPresenter$$ViewStateProvider` : ViewStateProvider() {
	override fun getViewState(): MvpViewState<out MvpView> = MainViewState()
}
