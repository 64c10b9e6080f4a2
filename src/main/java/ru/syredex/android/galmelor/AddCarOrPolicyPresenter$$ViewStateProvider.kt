/*
 * Gives Moxy the CarScreensViewState that a presenter of the matching name uses to queue and
 * replay view commands.
 */
package ru.syredex.android.galmelor

import app.car.mvp.CarScreensViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddCarOrPolicyPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CarScreensViewState()
}
