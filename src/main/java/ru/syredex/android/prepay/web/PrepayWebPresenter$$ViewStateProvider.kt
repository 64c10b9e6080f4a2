package ru.syredex.android.prepay.web

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import paymentui.PaymentViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
open class `PrepayWebPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PaymentViewState()
}
