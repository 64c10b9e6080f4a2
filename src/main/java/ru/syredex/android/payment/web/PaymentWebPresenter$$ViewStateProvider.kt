package ru.syredex.android.payment.web

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import paymentweb.PaymentViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider"
open class `PaymentWebPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PaymentViewState()
}
