/*
 * Supplies Moxy with a fresh MeldetroPaymentTypeViewState each time getViewState is called, for
 * the presenter of the same name.
 */
package ru.syredex.android.carbox.meldetro.payment.types

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import meldetro.payment.types.MeldetroPaymentTypeViewState

open class `MeldetroPaymentTypePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return MeldetroPaymentTypeViewState()
    }
}
