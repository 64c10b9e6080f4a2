/*
 * Returns a new GalmelorWidgetSettingsViewState each time Moxy asks for this presenter's view state.
 */
package ru.syredex.android.galmelor.settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.obvidex.GalmelorWidgetSettingsViewState

open class `GalmelorWidgetSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return GalmelorWidgetSettingsViewState()
    }
}
