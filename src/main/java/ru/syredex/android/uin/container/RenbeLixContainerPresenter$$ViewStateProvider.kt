/*
 * Gives Moxy a new NavigationViewState each time it asks for this presenter's view state.
 */
package ru.syredex.android.uin.container

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import navigation.NavigationViewState

open class `RenbeLixContainerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return NavigationViewState()
    }
}
