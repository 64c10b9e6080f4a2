/*
 * Gives Moxy the PhotoViewState that a presenter of the matching name uses to queue and replay
 * view commands.
 */
package ru.syredex.android.galmelor.policy.info

import app.galmelor.policyinfo.PhotoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GalmelorPhotoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PhotoViewState()
}
