/*
 * Supplies Moxy with a new DcViewState each time ProfileDcPresenter asks for its view state.
 */
package ru.syredex.android.profile.transport.dc

import Sc.DcViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProfileDcPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = DcViewState()
}
