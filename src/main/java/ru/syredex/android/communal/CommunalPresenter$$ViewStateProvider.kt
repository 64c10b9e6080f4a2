/*
 * Gives Moxy a new CommunalViewState instance on each getViewState call, typed as MvpViewState.
 */
package ru.syredex.android.communal

import thanks.CommunalViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CommunalPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = CommunalViewState()
}
