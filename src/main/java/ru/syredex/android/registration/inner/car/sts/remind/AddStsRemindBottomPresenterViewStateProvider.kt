/*
 * Gives Moxy a new ProgressDialogViewState to hold the view commands for this presenter.
 */
package ru.syredex.android.registration.inner.car.sts.remind

import app.progress.ProgressDialogViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddStsRemindBottomPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ProgressDialogViewState()
    }

}
