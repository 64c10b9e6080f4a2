/*
 * Supplies Moxy with a new RenneMexViewState on every getViewState call, for RenneMexPresenter's
 * view commands.
 */
package ru.syredex.android.registration.inner.fines

import rennemex.RenneMexViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RenneMexPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return RenneMexViewState()
    }

}
