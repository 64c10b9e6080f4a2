/*
 * Moxy provider returning a new MeldetroCardDetailsViewState, which records commands for the card
 * details presenter's view.
 */
package ru.syredex.android.carbox.meldetro.profile.cards.details

import benzubercarddetails.MeldetroCardDetailsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MeldetroCardDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = MeldetroCardDetailsViewState()
}
