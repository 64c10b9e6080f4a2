/*
 * Supplies Moxy with a new AddManualOrganizationViewState each time AddManualOrganizationPresenter
 * asks for its view state.
 */
package ru.syredex.android.registration.inner.organization.manual

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import organization.manual.AddManualOrganizationViewState

class `AddManualOrganizationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AddManualOrganizationViewState()
}
