/*
 * Gives Moxy a new TaxFeedbackViewState, which queues TaxFeedbackView commands and replays them to
 * attached views.
 */
package ru.syredex.android.taxes.feedback

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TaxFeedbackPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TaxFeedbackViewState()
}
