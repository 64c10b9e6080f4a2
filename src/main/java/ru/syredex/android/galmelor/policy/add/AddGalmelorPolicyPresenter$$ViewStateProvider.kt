/*
 * Gives Moxy the AddGalmelorPolicyViewState that a presenter of the matching name uses to queue
 * and replay view commands.
 */
package ru.syredex.android.galmelor.policy.add

import galmelor.policy.AddGalmelorPolicyViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddGalmelorPolicyPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AddGalmelorPolicyViewState()
}
