/*
 * Gives Moxy a new SecondPayByUinViewState each time it asks for this presenter's view state.
 */
package ru.syredex.android.uin.second

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import uin.ui.SecondPayByUinViewState

open class `SecondRenbeLixPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = SecondPayByUinViewState()
}
