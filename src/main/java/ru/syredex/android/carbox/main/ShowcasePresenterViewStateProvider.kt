/*
 * Supplies Moxy with a new ShowcaseViewState each time it asks for this presenter's view state.
 */
package ru.syredex.android.carbox.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import showcase.ShowcaseViewState

open class `ShowcasePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ShowcaseViewState()
}
