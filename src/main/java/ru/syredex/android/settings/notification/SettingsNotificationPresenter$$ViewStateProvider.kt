package ru.syredex.android.settings.notification

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import settings.notification.SettingsNotificationViewState

open class `SettingsNotificationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = SettingsNotificationViewState()
}
