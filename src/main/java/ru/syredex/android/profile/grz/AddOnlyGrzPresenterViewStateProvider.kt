/*
 * Tells Moxy to back AddOnlyGrzPresenter with a new GrzViewState on each request, reusing the view
 * state class built for GrzView.
 */
package ru.syredex.android.profile.grz

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import app.grz.profile.GrzViewState

class `AddOnlyGrzPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return GrzViewState()
    }
}
