package ru.syredex.android.registration.inner.preload

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import preloadview.FinesPreloadViewState

class `FinesPreloadPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = FinesPreloadViewState()
}
