/*
 * Returns a new ProfileInnViewState whenever Moxy asks for the profile inn presenter's view state.
 */
package ru.syredex.android.profile.inn

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import profileinn.ProfileInnViewState

class `ProfileInnPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ProfileInnViewState()
}
