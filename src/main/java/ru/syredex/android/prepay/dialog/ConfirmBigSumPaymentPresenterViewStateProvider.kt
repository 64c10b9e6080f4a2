/*
 * Hands Moxy a new ConfirmBigSumPaymentViewState each time it requests the view state for the
 * big-sum payment confirmation presenter.
 */
package ru.syredex.android.prepay.dialog

import confirmdialog.ConfirmBigSumPaymentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ConfirmBigSumPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ConfirmBigSumPaymentViewState()
}
