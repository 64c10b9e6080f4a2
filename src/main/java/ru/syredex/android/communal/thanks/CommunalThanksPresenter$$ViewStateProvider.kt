/*
 * Gives moxy a new CommunalThanksViewState to relay the thanks presenter's commands to the view.
 */
package ru.syredex.android.communal.thanks

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CommunalThanksPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CommunalThanksViewState()
}
