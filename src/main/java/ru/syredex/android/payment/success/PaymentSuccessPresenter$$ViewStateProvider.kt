package ru.syredex.android.payment.success

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import paymentsuccess.PaymentSuccessViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider"
open class `PaymentSuccessPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PaymentSuccessViewState()
}
