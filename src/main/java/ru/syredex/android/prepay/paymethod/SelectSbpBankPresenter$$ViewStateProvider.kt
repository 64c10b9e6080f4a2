/*
 * Supplies Moxy with a new SelectSbpBankViewState for SelectSbpBankPresenter's view.
 */
package ru.syredex.android.prepay.paymethod

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.paymethod.ui.SelectSbpBankViewState

class `SelectSbpBankPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SelectSbpBankViewState()
}
