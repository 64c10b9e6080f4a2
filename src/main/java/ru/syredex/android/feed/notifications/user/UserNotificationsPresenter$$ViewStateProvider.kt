package ru.syredex.android.feed.notifications.user

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import usernotifications.UserNotificationsViewState

// Moxy locates this provider by the presenter's class name
open class `UserNotificationsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = UserNotificationsViewState()

}
