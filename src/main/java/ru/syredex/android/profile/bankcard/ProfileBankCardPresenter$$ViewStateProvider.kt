/*
 * Gives Moxy a new BankCardViewState for the profile bank card presenter on each request.
 */
package ru.syredex.android.profile.bankcard

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ui.bankcard.BankCardViewState

class `ProfileBankCardPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = BankCardViewState()
}
