/*
 * Supplies Moxy with a fresh ProfileOrganizationViewState each time the organization presenter's
 * view state is requested.
 */
package ru.syredex.android.profile.organization

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.ProfileOrganizationViewState

class `ProfileOrganizationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ProfileOrganizationViewState()
}
