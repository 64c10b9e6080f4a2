/*
 * Gives Moxy a new SettingsAutoPaymentViewState for SettingsAutoPaymentPresenter, which records
 * that presenter's view commands and replays them to attached views.
 */
package ru.syredex.android.settings.autopayment

import app.settings.autopayment.SettingsAutoPaymentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name, so the name must stay as is
open class `SettingsAutoPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SettingsAutoPaymentViewState()
}
