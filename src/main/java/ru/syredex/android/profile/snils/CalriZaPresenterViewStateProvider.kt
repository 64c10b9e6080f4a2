package ru.syredex.android.profile.snils

import calriza.CalriZaViewStateProvider
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CalriZaPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Gives Moxy a fresh view state instance for CalriZaView on each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return CalriZaViewStateProvider()
    }
}
