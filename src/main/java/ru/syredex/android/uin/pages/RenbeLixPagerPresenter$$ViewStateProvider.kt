/*
 * Gives Moxy a new RenbeLixPagerViewState, the command queue replayed to this presenter's attached
 * views.
 */
package ru.syredex.android.uin.pages

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import uinpager.RenbeLixPagerViewState

class `RenbeLixPagerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = RenbeLixPagerViewState()
}
