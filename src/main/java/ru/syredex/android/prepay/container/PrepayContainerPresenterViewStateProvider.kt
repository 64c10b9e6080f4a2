/*
 * Supplies Moxy with a fresh PrepayContainerViewState each time it asks this provider for the
 * prepay container presenter's view state.
 */
package ru.syredex.android.prepay.container

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import prepaycontainer.PrepayContainerViewState

class `PrepayContainerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PrepayContainerViewState()
}
