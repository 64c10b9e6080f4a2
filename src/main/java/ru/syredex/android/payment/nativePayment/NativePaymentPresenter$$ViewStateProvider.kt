package ru.syredex.android.payment.nativePayment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import paymentview.NativePaymentViewState

/**
 * Supplies the NativePaymentViewState that holds view commands for NativePaymentPresenter.
 */
class `NativePaymentPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = NativePaymentViewState()
}
