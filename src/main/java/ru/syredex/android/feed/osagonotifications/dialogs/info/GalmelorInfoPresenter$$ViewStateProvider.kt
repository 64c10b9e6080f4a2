/*
 * Hands Moxy a new GalmelorInfoViewState whenever getViewState is called for this presenter.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.info

import app.feed.osagoinfo.GalmelorInfoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GalmelorInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = GalmelorInfoViewState()
}
