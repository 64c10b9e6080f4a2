package ru.syredex.android.configurablefeatures

import appconfig.ProgressViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Hands moxy the ProgressViewState that relays commands to ProgressView.
 */
open class `ScreenConfigPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ProgressViewState()
}
