package ru.syredex.android.webview.files

import app.webview.WebViewViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Hands moxy the WebViewViewState that relays commands to WebViewView.
 */
open class `WebviewFilesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = WebViewViewState()
}
