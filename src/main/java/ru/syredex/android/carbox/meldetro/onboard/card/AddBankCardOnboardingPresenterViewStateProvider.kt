/*
 * Hands Moxy a newly built AddBankCardOnboardingViewState each time this presenter's view state is
 * needed; no instance is kept.
 */
package ru.syredex.android.carbox.meldetro.onboard.card

import app.meldetro.webview.AddBankCardOnboardingViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddBankCardOnboardingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = AddBankCardOnboardingViewState()
}
