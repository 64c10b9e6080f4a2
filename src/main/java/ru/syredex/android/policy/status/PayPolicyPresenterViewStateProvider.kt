/*
 * Supplies a fresh PayPolicyViewState whenever Moxy asks for PayPolicyPresenter's state.
 */
package ru.syredex.android.policy.status

import app.policystatus.PayPolicyViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PayPolicyPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PayPolicyViewState()
}
