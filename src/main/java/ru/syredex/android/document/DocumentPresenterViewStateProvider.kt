/*
 * Supplies a new DocumentViewState each time the presenter's view state is requested.
 */
package ru.syredex.android.document

import documentview.DocumentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DocumentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = DocumentViewState()
}
