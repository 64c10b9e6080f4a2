/*
 * Supplies Moxy with a new ProfileViewState each time the profile transport presenter asks for its
 * view state.
 */
package ru.syredex.android.profile.transport

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import profile.transport.view.ProfileViewState

class `ProfileTransportPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ProfileViewState()
}
