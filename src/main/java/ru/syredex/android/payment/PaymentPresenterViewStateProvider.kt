/*
 * Supplies a FindNumberViewState as the Moxy view state for the payment presenter, so view
 * commands go through that state.
 */
package ru.syredex.android.payment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.uin.view.FindNumberViewState

/**
 * An implementation of the mechanism responsible for creating ViewState for each Presenter.
 */
class `PaymentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return FindNumberViewState()
    }
}
