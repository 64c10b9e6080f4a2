/*
 * Supplies a new PaymentErrorViewState each time Moxy asks for this presenter's view state.
 */
package ru.syredex.android.payment.error

import errorview.PaymentErrorViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `PaymentErrorPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PaymentErrorViewState()
}
