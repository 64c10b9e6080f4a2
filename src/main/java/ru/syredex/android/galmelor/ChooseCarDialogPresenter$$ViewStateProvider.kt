/*
 * Gives Moxy the AddCarPolicyViewState that a presenter of the matching name uses to queue and
 * replay view commands.
 */
package ru.syredex.android.galmelor

import app.car.mvp.AddCarPolicyViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChooseCarDialogPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AddCarPolicyViewState()
}
