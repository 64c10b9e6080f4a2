package ru.syredex.android.taxes.add.combo

import app.taxes.onboarding.OnboardingViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves the provider by this exact class name.
class `AddTaxDocsPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Uses the shared OnboardingViewState, so this presenter's view type is OnboardingView.
     */
    override fun getViewState(): MvpViewState<out MvpView> = OnboardingViewState()
}
