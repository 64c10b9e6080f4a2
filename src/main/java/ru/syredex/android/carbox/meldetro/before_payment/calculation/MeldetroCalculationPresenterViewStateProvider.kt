/*
 * Gives Moxy a new BenzuberCalculationViewState whenever MeldetroCalculationPresenter needs a view
 * state to queue its commands.
 */
package ru.syredex.android.carbox.meldetro.before_payment.calculation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.BenzuberCalculationViewState

class `MeldetroCalculationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = BenzuberCalculationViewState()
}
