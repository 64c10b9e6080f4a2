/*
 * Supplies Moxy with a new WebViewAfterRegistrationViewState, which carries
 * WebViewAfterRegistrationPresenter's commands to its view.
 */
package ru.syredex.android.registration.after

import mainscreenui.WebViewAfterRegistrationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `WebViewAfterRegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return WebViewAfterRegistrationViewState()
    }
}
