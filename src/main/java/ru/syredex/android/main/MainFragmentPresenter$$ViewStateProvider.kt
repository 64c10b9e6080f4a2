/*
 * Supplies Moxy with a new MainFragmentViewState for MainFragmentPresenter each time getViewState
 * is called.
 */
package ru.syredex.android.main

import mainscreen.MainFragmentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MainFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = MainFragmentViewState()
}
