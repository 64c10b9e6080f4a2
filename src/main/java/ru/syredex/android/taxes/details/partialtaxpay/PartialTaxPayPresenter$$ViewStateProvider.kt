/*
 * Supplies Moxy with a new PaymentViewState, which queues PaymentView commands from
 * PartialTaxPayPresenter and replays them to the attached view.
 */
package ru.syredex.android.taxes.details.partialtaxpay

import app.payment3.PaymentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `PartialTaxPayPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PaymentViewState()
}
