/*
 * Gives Moxy a fresh AddDlViewState for AddDlPresenter, which holds the view commands and replays
 * them.
 */
package ru.syredex.android.registration.inner.dl

import dl.AddDlViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AddDlPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AddDlViewState()
    }
}
