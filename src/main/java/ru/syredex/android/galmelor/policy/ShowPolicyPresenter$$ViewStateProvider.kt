/*
 * Gives Moxy a new PermissionViewState as the view state for ShowPolicyPresenter.
 */
package ru.syredex.android.galmelor.policy

import app.permission.PermissionViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ShowPolicyPresenter$$ViewStateProvider`: ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> = PermissionViewState()
}
