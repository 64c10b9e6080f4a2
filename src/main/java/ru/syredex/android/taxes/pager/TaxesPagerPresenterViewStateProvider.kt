/*
 * Gives Moxy a fresh MainViewState for TaxesPagerPresenter, which then records the presenter's
 * view commands.
 */
package ru.syredex.android.taxes.pager

import taxes.pager.MainViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds the provider by the "$$ViewStateProvider" suffix of the presenter's class name
class `TaxesPagerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = MainViewState()
}
