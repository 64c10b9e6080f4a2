/*
 * Gives Moxy a new PopupViewState that sits between the popup presenter and its view.
 */
package ru.syredex.android.main.popup

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import views.PopupViewState

class `CustomBottomDialogPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return PopupViewState()
    }

}
