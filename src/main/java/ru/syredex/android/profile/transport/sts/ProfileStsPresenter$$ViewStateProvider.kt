/*
 * Supplies Moxy with a new StsViewState each time ProfileStsPresenter asks for its view state.
 */
package ru.syredex.android.profile.transport.sts

import app.sts.StsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProfileStsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = StsViewState()
}
