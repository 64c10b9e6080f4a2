/*
 * Hands Moxy a new ProfileBottomAddingViewState each time the bottom-adding presenter asks for a
 * view state.
 */
package ru.syredex.android.profile.top.bottomadding

import bottomaddingview.ProfileBottomAddingViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProfileBottomAddingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ProfileBottomAddingViewState()
}
