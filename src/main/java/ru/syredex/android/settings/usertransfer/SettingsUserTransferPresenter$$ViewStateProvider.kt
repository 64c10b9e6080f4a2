/*
 * Gives Moxy the view state for SettingsUserTransferPresenter, building a new
 * SettingsUserTransferViewState each time getViewState is called.
 */
package ru.syredex.android.settings.usertransfer

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import settings.SettingsUserTransferViewState

open class `SettingsUserTransferPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = SettingsUserTransferViewState()
}
