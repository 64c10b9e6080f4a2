/*
 * Gives Moxy a new SettingsPresenterViewState for SettingsPresenter, which records view commands
 * and replays them to attached views.
 */
package ru.syredex.android.settings

import app.settings.SettingsPresenterViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name, so the name must stay as is
open class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SettingsPresenterViewState()
}
