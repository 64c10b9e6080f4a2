/*
 * Supplies Moxy with a new AddressViewState each time AddressPresenter asks for its view state.
 */
package ru.syredex.android.profile.transport.sts.address

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddressPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AddressViewState()
}
