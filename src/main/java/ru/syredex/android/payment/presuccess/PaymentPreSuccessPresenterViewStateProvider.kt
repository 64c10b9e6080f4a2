/*
 * Supplies Moxy with a PaymentViewState for PaymentPreSuccessPresenter, so view commands are kept
 * and replayed to reattached views.
 */
package ru.syredex.android.payment.presuccess

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import paymentview.PaymentViewState

class `PaymentPreSuccessPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PaymentViewState()
}
