package ru.syredex.android.common.ui.fragment.configurable

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ui.configurable.ConfigurableViewState

/**
 * Hands moxy the ConfigurableViewState that relays commands to ConfigurableView.
 */
open class `BaseConfigurablePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ConfigurableViewState()
}
