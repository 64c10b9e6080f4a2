/*
 * Gives Moxy a new HelpViewState each time it asks, which buffers the help presenter's view
 * commands.
 */
package ru.syredex.android.help

import help.ui.HelpViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this class by the presenter's name followed by "$$ViewStateProvider"
class `HelpPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return HelpViewState()
    }
}
