/*
 * Hands Moxy a newly created PolicyViewState whenever a view state is requested through this
 * provider.
 */
package ru.syredex.android.galmelor.policy.info

import app.galmelor.policyinfo.PolicyViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GalmelorPolicyInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PolicyViewState()
}
