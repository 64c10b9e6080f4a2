/*
 * Gives Moxy a new NdflkaSignInViewState, which queues the sign-in commands for replay to views.
 */
package ru.syredex.android.taxes.ndflka.signin

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NdflkaSignInPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = NdflkaSignInViewState()
}
