/*
 * Supplies a new ProfileMenuViewState whenever Moxy asks for the view state of
 * ProfileMenuPresenter.
 */
package ru.syredex.android.profile.top

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import profilemenu.ProfileMenuViewState

open class `ProfileMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ProfileMenuViewState()
    }
}
