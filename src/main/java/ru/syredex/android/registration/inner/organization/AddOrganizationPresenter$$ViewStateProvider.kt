/*
 * Supplies Moxy with a new AddOrganizationViewState on every getViewState call, for
 * AddOrganizationPresenter's view commands.
 */
package ru.syredex.android.registration.inner.organization

import addorganization.AddOrganizationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddOrganizationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return AddOrganizationViewState()
    }

}
