/*
 * Supplies Moxy with a new WebViewBeforeRegistrationViewState, which carries
 * WebViewBeforeRegistrationPresenter's commands to its view.
 */
package ru.syredex.android.registration.before

import app.navigation2.WebViewBeforeRegistrationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `WebViewBeforeRegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return WebViewBeforeRegistrationViewState()
    }
}
