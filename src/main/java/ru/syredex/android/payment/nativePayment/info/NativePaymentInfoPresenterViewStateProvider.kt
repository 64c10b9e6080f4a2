/*
 * Gives Moxy a new NativePaymentInfoViewState each time NativePaymentInfoPresenter requests its
 * view state.
 */
package ru.syredex.android.payment.nativePayment.info

import ru.syredex.android.payment.nativePayment.info.NativePaymentInfoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NativePaymentInfoPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = NativePaymentInfoViewState()
}
