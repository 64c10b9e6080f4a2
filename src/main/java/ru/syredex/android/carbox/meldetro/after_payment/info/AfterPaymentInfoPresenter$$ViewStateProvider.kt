/*
 * Gives Moxy a new AfterPaymentInfoViewState each time getViewState is called, for use as this
 * presenter's view state.
 */
package ru.syredex.android.carbox.meldetro.after_payment.info

import ui.afterpayment.AfterPaymentInfoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AfterPaymentInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AfterPaymentInfoViewState()
}
