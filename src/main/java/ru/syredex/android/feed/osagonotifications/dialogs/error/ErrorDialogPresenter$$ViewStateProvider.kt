package ru.syredex.android.feed.osagonotifications.dialogs.error

import app.base.view.ErrorDialogViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name
open class `ErrorDialogPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ErrorDialogViewState()

}
