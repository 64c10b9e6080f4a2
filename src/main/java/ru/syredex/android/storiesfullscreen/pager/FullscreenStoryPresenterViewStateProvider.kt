/*
 * Supplies a new FullscreenStoryViewState as the view state of FullscreenStoryPresenter.
 */
package ru.syredex.android.storiesfullscreen.pager

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import storypage.FullscreenStoryViewState

class `FullscreenStoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return FullscreenStoryViewState()
    }
}
