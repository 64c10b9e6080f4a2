/*
 * Supplies Moxy with a new PaymentMethodsViewState for SelectPayMethodPresenter, which holds view
 * commands and replays them to the attached PaymentMethodsView.
 */
package ru.syredex.android.prepay.paymethod

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.paymethod.ui.PaymentMethodsViewState

class `SelectPayMethodPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PaymentMethodsViewState()
    }
}
