/*
 * Gives Moxy a new AddSnilsViewState whenever AddSnilsPresenter needs its view state.
 */
package ru.syredex.android.taxes.add.snils

import addsnils.AddSnilsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddSnilsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = AddSnilsViewState()
}
