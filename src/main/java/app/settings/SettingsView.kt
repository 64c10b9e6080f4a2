/*
 * Moxy view contract for the settings screen: closing it, requesting the notification permission,
 * toggling the push and flavor sections, and opening system or notification settings.
 */
package app.settings

import moxy.MvpView

interface SettingsView : MvpView {

    fun close()

    fun requestNotificationsPermission()

    fun showPushDetails(isVisible: Boolean, withRequestPermission: Boolean)

    fun openSystemSettings()

    fun showTitle()

    fun showDescription()

    fun setFlavorSectionVisible(isVisible: Boolean)

    fun setPushFeatureEnabled(enabled: Boolean)

    fun openNotificationSettings()
}
