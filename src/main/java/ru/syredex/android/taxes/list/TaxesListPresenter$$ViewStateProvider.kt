/*
 * Gives Moxy a new TaxesListViewState, which queues TaxesListView commands for replay to attached
 * views.
 */
package ru.syredex.android.taxes.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import taxes.list.TaxesListViewState

class `TaxesListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TaxesListViewState()
}
