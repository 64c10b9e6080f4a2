package ru.syredex.android.taxes.ndflka.signin.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ui.taxes.ndflka.NdflkaRegistrationViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
open class `NdflkaRegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = NdflkaRegistrationViewState()
}
