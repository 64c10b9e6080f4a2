/*
 * Supplies this presenter's Moxy view state, a CollectEmailViewState that keeps view commands for
 * views that reattach.
 */
package ru.syredex.android.settings.email

import collectemail.CollectEmailViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CollectEmailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CollectEmailViewState()
    }
}
