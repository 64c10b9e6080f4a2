/*
 * Hands Moxy a new DeepLinkViewState each time getViewState is called for this presenter's view.
 */
package ru.syredex.android.deeplink

import deeplinkview.DeepLinkViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DeepLinkPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = DeepLinkViewState()
}
