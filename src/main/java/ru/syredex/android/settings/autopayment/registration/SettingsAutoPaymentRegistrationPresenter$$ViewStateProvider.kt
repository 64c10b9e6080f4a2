/*
 * Supplies the presenter's Moxy view state, an AutoPaymentRegistrationViewState, which records
 * view commands so they can be replayed to a reattached view.
 */
package ru.syredex.android.settings.autopayment.registration

import autopaymentviewstate.AutoPaymentRegistrationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SettingsAutoPaymentRegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AutoPaymentRegistrationViewState()
    }
}
