/*
 * Supplies Moxy with a new TaxesViewState whenever a view state is needed for TaxesPresenter,
 * typed as the generic MvpViewState that Moxy expects.
 */
package ru.syredex.android.taxes.root

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import taxes.TaxesViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
open class `TaxesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return TaxesViewState()
    }
}
