/*
 * Supplies a new PaymentHistoryViewState each time Moxy asks for the view state of
 * PaymentHistoryPresenter.
 */
package ru.syredex.android.carbox.meldetro.payment.history

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import paymenthistory.PaymentHistoryViewState

open class `PaymentHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PaymentHistoryViewState()
}
