/*
 * Gives Moxy the AddingViewState that AddingPresenter's viewState commands pass through.
 */
package ru.syredex.android.profile.top.adding

import addingview.AddingViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return AddingViewState()
    }
}
