/*
 * Provides AttachStsToOrganizationPresenter's view state: each call returns a new ListViewState,
 * through which the presenter drives its ListView.
 */
package ru.syredex.android.profile.transport.dialog

import app.list.ListViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AttachStsToOrganizationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ListViewState()
    }
}
