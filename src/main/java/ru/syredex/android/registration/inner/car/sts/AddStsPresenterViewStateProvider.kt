/*
 * Gives Moxy the view state for AddStsPresenter, a new ConfirmScreenViewState on every
 * getViewState call.
 */
package ru.syredex.android.registration.inner.car.sts

import app.confirm.ConfirmScreenViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy находит этот класс по имени
class `AddStsPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ConfirmScreenViewState()
}
