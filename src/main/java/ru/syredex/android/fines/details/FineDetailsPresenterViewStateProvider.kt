package ru.syredex.android.fines.details

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import presentation.FineDetailsViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
class `FineDetailsPresenter$$ViewStateProvider` :
    ViewStateProvider() {

    /**
     * Each call builds a fresh FineDetailsViewState; none is shared between calls.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return FineDetailsViewState()
    }
}
