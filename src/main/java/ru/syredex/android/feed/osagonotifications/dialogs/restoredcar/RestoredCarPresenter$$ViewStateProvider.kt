/*
 * Gives Moxy a new RestoredCarViewState to hold and replay the commands sent to RestoredCarView.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.restoredcar

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.dialogs.RestoredCarViewState

class `RestoredCarPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RestoredCarViewState()
}
