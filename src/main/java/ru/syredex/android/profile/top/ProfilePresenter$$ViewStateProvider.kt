/*
 * Creates the CardEditViewState for ProfilePresenter, which matches that presenter's CardEditView
 * type.
 */
package ru.syredex.android.profile.top

import app.card.CardEditViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CardEditViewState()
    }
}
