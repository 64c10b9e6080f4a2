/*
 * Supplies a fresh PolicyAddCarViewState whenever Moxy asks, for AddPolicyFormCarPresenter, whose
 * name this class extends.
 */
package ru.syredex.android.policy.add.car

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import policy.add.car.PolicyAddCarViewState

class `AddPolicyFormCarPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PolicyAddCarViewState()
}
