/*
 * Tells Moxy to create an OrderInfoNotPaidViewState for each OrderInfoNotPaidPresenter, which
 * backs its viewState commands.
 */
package ru.syredex.android.fines.details.info.inner.order.notpaid

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import orderinfo.OrderInfoNotPaidViewState

class `OrderInfoNotPaidPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OrderInfoNotPaidViewState()
    }
}
