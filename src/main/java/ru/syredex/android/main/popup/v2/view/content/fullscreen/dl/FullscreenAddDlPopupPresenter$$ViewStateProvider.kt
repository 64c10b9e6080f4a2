/*
 * Gives Moxy a new StatusViewState on each request; FullscreenAddDlPopupPresenter sends its
 * commands to the view through that view state.
 */
package ru.syredex.android.main.popup.v2.view.content.fullscreen.dl

import app.status.StatusViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider"
class `FullscreenAddDlPopupPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return StatusViewState()
    }
}
