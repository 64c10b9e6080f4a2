/*
 * Supplies the view state for the welcome-tab presenter: each getViewState call builds a new
 * TaxesWelcomeTabViewState.
 */
package ru.syredex.android.taxes.add.welcometab

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TaxesWelcomeTabPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TaxesWelcomeTabViewState()
}
