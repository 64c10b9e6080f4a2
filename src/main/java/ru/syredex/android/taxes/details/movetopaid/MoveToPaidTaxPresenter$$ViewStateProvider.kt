/*
 * Gives Moxy a new TaxViewState on each getViewState call, so every screen session gets its own
 * command queue.
 */
package ru.syredex.android.taxes.details.movetopaid

import jalvovan.TaxViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `MoveToPaidTaxPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = TaxViewState()
}
