/*
 * Gives Moxy a new BeforePaymentViewState whenever BeforePaymentInfoPresenter needs a view state
 * to queue its commands.
 */
package ru.syredex.android.carbox.meldetro.before_payment.info

import meldetro.paymentinfo.BeforePaymentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BeforePaymentInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = BeforePaymentViewState()
}
