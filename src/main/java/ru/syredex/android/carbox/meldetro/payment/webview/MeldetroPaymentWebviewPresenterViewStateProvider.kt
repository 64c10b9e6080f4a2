/*
 * Gives Moxy a new PaymentWebViewState whenever it needs a view state for MeldetroPaymentWebviewPresenter.
 */
package ru.syredex.android.carbox.meldetro.payment.webview

import app.payment.webview.PaymentWebViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MeldetroPaymentWebviewPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PaymentWebViewState()
}
