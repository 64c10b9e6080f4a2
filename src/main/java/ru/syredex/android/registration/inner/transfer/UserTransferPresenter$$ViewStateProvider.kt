package ru.syredex.android.registration.inner.transfer

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import transfer.ui.UserTransferViewState

class `UserTransferPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = UserTransferViewState()
}
