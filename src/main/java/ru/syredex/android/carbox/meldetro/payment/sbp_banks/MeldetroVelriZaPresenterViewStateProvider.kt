/*
 * Gives Moxy a new MeldetroVelriZaViewState whenever it needs a view state for MeldetroVelriZaPresenter.
 */
package ru.syredex.android.carbox.meldetro.payment.sbp_banks

import velriza.MeldetroVelriZaViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MeldetroVelriZaPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = MeldetroVelriZaViewState()
}
