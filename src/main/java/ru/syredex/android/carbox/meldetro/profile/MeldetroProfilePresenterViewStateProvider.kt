/*
 * Moxy provider that gives the profile presenter a new MeldetroProfileViewState to record its view
 * commands.
 */
package ru.syredex.android.carbox.meldetro.profile

import benzuberprofile.MeldetroProfileViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MeldetroProfilePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = MeldetroProfileViewState()
}
