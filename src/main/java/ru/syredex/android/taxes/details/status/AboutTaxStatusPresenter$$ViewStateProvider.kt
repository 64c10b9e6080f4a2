/*
 * Hands Moxy a new AboutTaxStatusViewState each time this presenter's view state object is
 * requested.
 */
package ru.syredex.android.taxes.details.status

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import taxstatus.AboutTaxStatusViewState

open class `AboutTaxStatusPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = AboutTaxStatusViewState()
}
