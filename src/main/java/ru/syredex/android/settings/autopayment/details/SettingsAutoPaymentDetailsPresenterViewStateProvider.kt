/*
 * Gives Moxy a new SettingsAutoPaymentDetailsViewState, which records view commands so that they
 * can be replayed to a reattached view.
 */
package ru.syredex.android.settings.autopayment.details

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ui.autopayment.details.SettingsAutoPaymentDetailsViewState

// Moxy finds this provider by the presenter's class name
open class `SettingsAutoPaymentDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SettingsAutoPaymentDetailsViewState()
}
