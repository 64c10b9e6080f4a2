/*
 * Gives Moxy a PassportViewState to hold view commands for ProfilePassportPresenter.
 */
package ru.syredex.android.profile.passport

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.passport.PassportViewState

class `ProfilePassportPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PassportViewState()
}
