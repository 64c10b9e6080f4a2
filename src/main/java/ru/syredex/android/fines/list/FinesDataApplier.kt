/*
 * Copies a SubscribeFinesOrdersOffersUseCase.Result into the presenter: fines state, the expanded
 * value (the inverse of isCollapsed) into both expand fields, documents count and payment
 * availability, then reports the context offer.
 */
package ru.syredex.android.fines.list

import fineslist.SubscribeFinesOrdersOffersUseCase

class FinesDataApplier(private val presenter: FinesListPresenter) : (SubscribeFinesOrdersOffersUseCase.Result) -> Unit {
    override fun invoke(it: SubscribeFinesOrdersOffersUseCase.Result) {
        presenter.finesState = it.finesData
        presenter.hideFlag = !it.isCollapsed
        presenter.expanded = !it.isCollapsed
        presenter.documentsCount = it.documentsCount
        presenter.isPaymentAvailable = it.isPaymentAvailable
        presenter.updateContextOffer(it.contextOffer)
        // Runs last so the rebuilt items see every field set above.
        presenter.renderDataList()
    }
}
