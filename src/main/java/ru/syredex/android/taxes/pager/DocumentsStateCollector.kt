/*
 * Turns each outdated-sync state into view updates. Loading shows the refresh indicator and hides
 * errors, and Cached applies and clears the pending search. Synced stops refreshing, re-dispatches
 * the typed number, reapplies the last search and loads popups. Failed stops refreshing and passes
 * the error to handleError.
 */
package ru.syredex.android.taxes.pager

import sync.TaxSyncModel
import kotlinx.coroutines.flow.FlowCollector

class DocumentsStateCollector(
    private val presenter: TaxesPagerPresenter
) : FlowCollector<TaxSyncModel.State> {

    override suspend fun emit(value: TaxSyncModel.State) {
        when(value) {
            is TaxSyncModel.State.Loading -> {
                presenter.viewState.setRefreshing(true)
                presenter.viewState.hideError()
            }
            is TaxSyncModel.State.Cached -> {
                // Uses the list DocumentsCollector last stored, so a search applies only to
                // documents already received.
                presenter.applyPendingSearch(presenter.documents)
            }
            is TaxSyncModel.State.Synced -> {
                presenter.viewState.setRefreshing(false)
                if (presenter.fullNumber.isNotBlank()) {
                    presenter.viewState.dispatchChildrenSearch(presenter.fullNumber)
                }
                presenter.findPosition(presenter.lastSearch, presenter.documents)
                presenter.loadDocPopups()
            }
            is TaxSyncModel.State.Failed -> {
                presenter.viewState.setRefreshing(false)
                presenter.handleError(value.error)
            }
        }
    }

}
