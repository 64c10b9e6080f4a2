/*
 * Supplies Moxy with a new RenbeLixViewState whenever a view state is needed for
 * RenbeLixPresenter, typed as the generic MvpViewState that Moxy expects.
 */
package ru.syredex.android.uin

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import renbelix.RenbeLixViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
open class `RenbeLixPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return RenbeLixViewState()
    }
}
