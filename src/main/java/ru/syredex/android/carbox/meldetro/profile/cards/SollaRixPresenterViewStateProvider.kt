/*
 * Moxy provider that gives the cards presenter a new SollaRixViewState to record and replay
 * its view commands.
 */
package ru.syredex.android.carbox.meldetro.profile.cards

import sollarix.SollaRixViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SollaRixPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = SollaRixViewState()
}
