/*
 * Gives Moxy a fresh PaymentGoogleViewState each time the view state for PaymentGooglePresenter is
 * requested.
 */
package ru.syredex.android.payment.googlepay

import googlepayview.PaymentGoogleViewState as PaymentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PaymentGooglePresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PaymentViewState()
}
