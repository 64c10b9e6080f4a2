/*
 * Gives Moxy a newly constructed ProfilePtsViewState each time the presenter's view state is
 * requested.
 */
package ru.syredex.android.profile.transport.pts

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ptsview.ProfilePtsViewState

internal open class `ProfilePtsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ProfilePtsViewState()
}
