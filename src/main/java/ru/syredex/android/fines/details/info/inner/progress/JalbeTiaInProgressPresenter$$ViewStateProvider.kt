/*
 * Supplies JalbeTiaInProgressPresenter with a new FineInfoInProgressViewState each time its view
 * state is requested.
 */
package ru.syredex.android.fines.details.info.inner.progress

import progressinfo.FineInfoInProgressViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `JalbeTiaInProgressPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = FineInfoInProgressViewState()
}
