/*
 * Supplies a fresh PaymentSbpViewState whenever Moxy asks; the backticked name places it beside
 * PaymentSbpPresenter.
 */
package ru.syredex.android.payment.sbp

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import sbpview.PaymentSbpViewState

class `PaymentSbpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PaymentSbpViewState()
}
