/*
 * Gives Moxy a new SplashViewState each time the splash presenter's view state is requested.
 */
package ru.syredex.android.splash

import Rd.SplashViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SplashPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SplashViewState()
}
