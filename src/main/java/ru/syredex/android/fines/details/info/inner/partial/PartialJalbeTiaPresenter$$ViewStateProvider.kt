/*
 * Links PartialJalbeTiaPresenter to PartialJalbeTiaViewState, the MvpViewState through which Moxy
 * passes that presenter's view commands.
 */
package ru.syredex.android.fines.details.info.inner.partial

import fine.info.PartialJalbeTiaViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies a fresh PartialJalbeTiaViewState for this presenter.
 */
class `PartialJalbeTiaPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PartialJalbeTiaViewState()
}
