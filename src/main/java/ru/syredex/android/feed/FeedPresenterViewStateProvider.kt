/*
 * Gives Moxy a new FeedViewState on every getViewState call for the feed presenter.
 */
package ru.syredex.android.feed

import feed.FeedViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FeedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return FeedViewState()
    }
}
