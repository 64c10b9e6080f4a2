/*
 * Hands Moxy a new AddPassportViewState, which queues commands for the presenter's view.
 */
package ru.syredex.android.taxes.add.passport

import addpassport.AddPassportViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AddPassportPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = AddPassportViewState()
}
