/*
 * Supplies a new PaymentDetailsViewState whenever Moxy requests the view state for
 * PaymentDetailsPresenter.
 */
package ru.syredex.android.carbox.meldetro.payment.history.details

import app.meldetro.details.PaymentDetailsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `PaymentDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PaymentDetailsViewState()
}
