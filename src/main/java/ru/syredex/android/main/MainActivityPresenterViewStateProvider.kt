/*
 * Gives Moxy the MainActivityViewState that MainActivityPresenter uses to queue and replay view
 * commands.
 */
package ru.syredex.android.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import screen.MainActivityViewState

class `MainActivityPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = MainActivityViewState()
}
