/*
 * Loads payment history items through the injected mapper when the view first attaches, with a
 * loading indicator shown around the request. A result is shown either as the list or as an empty
 * state. A failure shows an error and is passed to ignoreError. reload repeats the same load.
 */
package ru.syredex.android.carbox.meldetro.payment.history

import android.os.Bundle

import app.ui.ignoreError
import paymenthistory.PaymentHistoryMapper
import paymenthistory.PaymentHistoryView
import ru.syredex.android.carbox.meldetro.payment.history.adapter.PaymentHistoryItemVO
import ru.syredex.android.common.mvp.BasePresenter

class PaymentHistoryPresenter(
    private val paymentsHistoryUseCase: PaymentHistoryMapper,
) : BasePresenter<PaymentHistoryView>() {

    override fun onFirstViewAttach() {
        loadPayments()
    }

    private fun loadPayments() {
        interact(paymentsHistoryUseCase) {
            onStart(false) {
                viewState.showLoading(true)
            }
            onSuccess(false) {
                viewState.showLoading(false)
                renderPayments(it)
            }
            onError(false) {
                viewState.showLoading(false)
                viewState.showError()
                ignoreError(it)
            }
        }
    }

    /**
     * An empty list shows the empty state; otherwise the empty state is hidden first, so a reload
     * that returns rows clears an earlier empty screen.
     */
    private fun renderPayments(payments: List<Any>) {
        if (payments.isEmpty()) {
            viewState.showEmptyState()
        } else {
            viewState.hideEmptyState()
            viewState.showPayments(payments)
        }
    }

    fun onRetryClicked() {
        viewState.hideError()
    }

    /**
     * Clicks on anything other than a PaymentHistoryItemVO are ignored.
     */
    fun onItemClicked(item: Any, payload: Bundle) {
        if (item is PaymentHistoryItemVO) {
            viewState.openPaymentDetails(item)
        }
    }

    fun reload() {
        loadPayments()
    }

}
