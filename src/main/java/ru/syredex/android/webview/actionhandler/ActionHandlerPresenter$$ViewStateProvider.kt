package ru.syredex.android.webview.actionhandler

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import viewstate.ActionHandlerPresenterViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider"
open class `ActionHandlerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ActionHandlerPresenterViewState()
}
