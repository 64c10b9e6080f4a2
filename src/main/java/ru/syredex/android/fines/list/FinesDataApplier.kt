/*
 * Copies a BannerState.PaymentRouter into the presenter: fines state, the expanded value into both
 * expand fields, selected index and pending-refresh flag, then reports the context offer.
 */
package ru.syredex.android.fines.list

import banner.presentation.BannerState

class FinesDataApplier(private val presenter: FinesListPresenter) : (BannerState.PaymentRouter) -> Unit {
    override fun invoke(it: BannerState.PaymentRouter) {
        presenter.finesState = it.finesData.finesState
        presenter.expandedFlag = it.finesData.expandState.expanded
        presenter.expanded = it.finesData.expandState.expanded
        presenter.selectedIndex = it.finesData.expandState.selectedIndex
        presenter.pendingRefresh = it.finesData.pendingRefresh
        presenter.onContextOfferChanged(it.contextOffer)
        // Runs last so the rebuilt items see every field set above.
        presenter.updateItems()
    }
}
