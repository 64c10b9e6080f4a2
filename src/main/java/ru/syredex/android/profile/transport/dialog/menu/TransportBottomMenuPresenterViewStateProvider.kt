/*
 * Provides TransportBottomMenuPresenter's view state: each call returns a new TransportViewState,
 * through which the presenter drives its TransportMenuView.
 */
package ru.syredex.android.profile.transport.dialog.menu

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import transport.menu.TransportViewState

class `TransportBottomMenuPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return TransportViewState()
    }
}
