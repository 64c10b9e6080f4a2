/*
 * Gives Moxy a new ValtaDexViewState, which keeps the commands sent to
 * ValtaDexView so they can be replayed after the view reattaches.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.restorednotifications

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import notifications.ValtaDexViewState

class `RestoredNotificationsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ValtaDexViewState()
}
