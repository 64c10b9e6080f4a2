/*
 * Supplies a new StoriesViewState as the view state used by FullscreenStoriesPresenter.
 */
package ru.syredex.android.storiesfullscreen

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import stories.StoriesViewState

class `FullscreenStoriesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return StoriesViewState()
    }
}
