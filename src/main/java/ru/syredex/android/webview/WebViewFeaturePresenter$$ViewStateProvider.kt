/*
 * Gives Moxy a new WebViewFeatureViewState each time the presenter's view state is requested.
 */
package ru.syredex.android.webview

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import webfeature.WebViewFeatureViewState

/**
 * ViewState Provider
 */
class `WebViewFeaturePresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> = WebViewFeatureViewState()
}
