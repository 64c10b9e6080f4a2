/*
 * Supplies Moxy with a new GetOrganizationByCarViewState each time GetOrganizationByCarPresenter
 * asks for its view state.
 */
package ru.syredex.android.registration.inner.organization.bycar

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import organizationbycar.GetOrganizationByCarViewState

class `GetOrganizationByCarPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = GetOrganizationByCarViewState()
}
