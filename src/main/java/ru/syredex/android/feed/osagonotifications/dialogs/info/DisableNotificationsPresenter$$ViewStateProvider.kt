/*
 * Hands Moxy a new DisableNotificationsViewState whenever getViewState is called for this
 * presenter's view.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.info

import app.feed.osagoinfo.DisableNotificationsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DisableNotificationsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DisableNotificationsViewState()
}
