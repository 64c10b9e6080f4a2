package ru.syredex.android.common.ui.webview

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Hands moxy the ValvaRoViewState that relays commands to ValvaRoView.
 */
open class `ValvaRoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ValvaRoViewState()
}
