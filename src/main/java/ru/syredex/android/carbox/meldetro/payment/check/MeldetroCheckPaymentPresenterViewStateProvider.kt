/*
 * Moxy calls getViewState to get a fresh MeldetroCheckPaymentViewState for this presenter; nothing
 * is cached between calls.
 */
package ru.syredex.android.carbox.meldetro.payment.check

import meldetro.check.view.MeldetroCheckPaymentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MeldetroCheckPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = MeldetroCheckPaymentViewState()
}
