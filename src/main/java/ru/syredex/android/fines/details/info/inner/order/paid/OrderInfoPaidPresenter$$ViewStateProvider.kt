/*
 * Supplies Moxy with an OrderInfoPaidViewState for each OrderInfoPaidPresenter, backing its
 * showDate command.
 */
package ru.syredex.android.fines.details.info.inner.order.paid

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import orderpaid.OrderInfoPaidViewState

class `OrderInfoPaidPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OrderInfoPaidViewState()
    }
}
