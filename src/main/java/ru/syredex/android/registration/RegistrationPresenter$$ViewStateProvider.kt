/*
 * Hands Moxy the RegistrationViewState, through which RegistrationPresenter's viewState calls
 * reach the attached RegistrationView.
 */
package ru.syredex.android.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import registrationview.RegistrationViewState

// Moxy locates this provider by the presenter's class name plus "$$ViewStateProvider".
class `RegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationViewState()
}
