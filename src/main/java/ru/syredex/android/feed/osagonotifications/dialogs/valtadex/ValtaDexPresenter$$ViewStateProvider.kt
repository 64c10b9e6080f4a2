package ru.syredex.android.feed.osagonotifications.dialogs.valtadex

import app.valtadex.ValtaDexViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name
open class `ValtaDexPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ValtaDexViewState()

}
