/*
 * Hands Moxy a new MeldetroMapViewState on each getViewState call for the map presenter.
 */
package ru.syredex.android.carbox.meldetro.map

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MeldetroMapPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = MeldetroMapViewState()
}
