/*
 * Gives Moxy the view state for ProfileDlPresenter, always a new DetailsViewState on each call.
 */
package ru.syredex.android.profile.dl

import app.details.DetailsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProfileDlPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = DetailsViewState()
}
