package ru.syredex.android.taxes.add.uin

import app.uin.UinView
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import renbelix.RenbeLixViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider". UinView adds
// nothing to RenbeLixView, so RenbeLixPresenter's view state serves it.
open class `AddByUinPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = object : RenbeLixViewState(), UinView {}
}
