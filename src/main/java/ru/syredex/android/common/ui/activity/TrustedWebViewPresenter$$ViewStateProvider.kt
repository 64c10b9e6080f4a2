package ru.syredex.android.common.ui.activity

import app.view.TrustedWebViewViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Hands moxy the TrustedWebViewViewState that relays commands to TrustedWebViewView.
 */
open class `TrustedWebViewPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = TrustedWebViewViewState()
}
