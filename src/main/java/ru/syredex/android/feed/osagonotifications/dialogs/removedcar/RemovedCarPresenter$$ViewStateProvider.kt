/*
 * Gives Moxy a new RemovedCarViewState to hold and replay the commands sent to RemovedCarView.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.removedcar

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import removedcar.RemovedCarViewState

class `RemovedCarPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RemovedCarViewState()
}
