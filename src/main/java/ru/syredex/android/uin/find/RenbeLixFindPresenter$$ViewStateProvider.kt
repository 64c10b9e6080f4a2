/*
 * Gives Moxy a new RenbeLixFindViewState each time getViewState is called for the presenter.
 */
package ru.syredex.android.uin.find

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import renbelix.RenbeLixFindViewState

open class `RenbeLixFindPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return RenbeLixFindViewState()
    }

}
