/*
 * Gives Moxy a new ZenraTroViewState, which keeps the commands sent to
 * ZenraTroView so they can be replayed when a view attaches.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.zenratro

import zenratro.dialog.ZenraTroViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ZenraTroPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ZenraTroViewState()
}
