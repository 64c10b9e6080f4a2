/*
 * Gives Moxy a new PrepayViewState as this presenter's view state on every getViewState call.
 */
package ru.syredex.android.prepay

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PrepayPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PrepayViewState()
}
