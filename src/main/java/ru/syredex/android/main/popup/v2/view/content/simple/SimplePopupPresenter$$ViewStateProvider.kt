/*
 * Gives Moxy a new SimplePopupViewState on each request; SimplePopupPresenter sends its commands
 * to the view through that view state.
 */
package ru.syredex.android.main.popup.v2.view.content.simple

import popup.SimplePopupViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider"
class `SimplePopupPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return SimplePopupViewState()
    }
}
