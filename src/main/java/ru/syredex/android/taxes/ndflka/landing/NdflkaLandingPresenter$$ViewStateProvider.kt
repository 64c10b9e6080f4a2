/*
 * Hands Moxy a new NdflkaLandingViewState each time the landing presenter needs a view state.
 */
package ru.syredex.android.taxes.ndflka.landing

import landingview.NdflkaLandingViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NdflkaLandingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return NdflkaLandingViewState()
    }
}
