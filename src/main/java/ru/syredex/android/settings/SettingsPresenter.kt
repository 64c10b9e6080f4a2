/*
 * Drives the settings screen through its view state. On the first view attach it processes and
 * tracks the additional data, reads the push feature flag, renders the title, description and
 * flavor section, and then shows any pending notification dialogs. restoreState has to run before
 * that first attach: until it does, additionalData stays null and every flag stays false, so no
 * dialog would open. The click handlers forward straight to single view commands.
 */
package ru.syredex.android.settings

import android.os.Bundle
import analytics.AnalyticsManager
import coroutine.CoroutineDispatcherProvider
import features.FeatureManager
import app.settings.SettingsView
import app.ui.FlavorProvider
import app.ui.handleNotificationArgs
import app.ui.trackSource
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel

class SettingsPresenter(
    private val notificationHelper: NotificationHelper,
    private val notificationModel: NotificationModel,
    private val flavorProvider: FlavorProvider,
    private val featureManager: FeatureManager,
    private val analyticsManager: AnalyticsManager,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<SettingsView>(coroutineDispatcherProvider) {

    /**
     * Stays false until loadFeatureFlags reads feature 183 during the first attach.
     */
    private var pushFeatureEnabled: Boolean = false
    private var additionalData: Bundle? = null
    private var openNotificationSettings: Boolean = false
    private var askForNotificationsPermission: Boolean = false
    private var openPushDetails: Boolean = false

    fun onBackClick() {
        viewState.close()
    }

    fun onPrimaryActionClick() {
        viewState.requestNotificationsPermission()
    }

    fun hidePushDetails() {
        viewState.showPushDetails(isVisible = false, withRequestPermission = false)
    }

    fun onSecondaryActionClick() {
        viewState.openSystemSettings()
    }

    /**
     * A null bundle leaves every field at its default, and a key that is absent from a non-null
     * bundle reads as false through getBoolean.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            additionalData = savedInstanceState.getBundle("extra_additional_data")
            openNotificationSettings = savedInstanceState.getBoolean("argument_is_open_notification_settings")
            openPushDetails = savedInstanceState.getBoolean("argument_is_open_push_details")
            askForNotificationsPermission = savedInstanceState.getBoolean("argument_is_ask_for_notifications_permission")
        }
    }

    private fun loadFeatureFlags() {
        pushFeatureEnabled = featureManager.isEnabled(183)
    }

    private fun renderSettings() {
        // The section shows if any one of the five flavor checks is true, so, for example, a
        // staging build shows it even when isDebug is false.
        val isFlavorSectionVisible = flavorProvider.isDebug() ||
                flavorProvider.isStaging() ||
                flavorProvider.isPartner() ||
                flavorProvider.isDemo() ||
                flavorProvider.isTest()
        viewState.showTitle()
        viewState.showDescription()
        viewState.setFlavorSectionVisible(isVisible = isFlavorSectionVisible)

        viewState.setPushFeatureEnabled(enabled = pushFeatureEnabled)
    }

    private fun showPendingDialogs() {
        // Only this flag gates the block, while the other two flags are passed on independently;
        // for example, openPushDetails false with askForNotificationsPermission true calls
        // showPushDetails(false, true).
        if (openNotificationSettings) {
            viewState.showPushDetails(isVisible = openPushDetails, withRequestPermission = askForNotificationsPermission)
            viewState.openNotificationSettings()
            openNotificationSettings = true
        }
    }

    /**
     * Additional data is processed and tracked before anything is rendered, and loadFeatureFlags
     * must come before renderSettings, which hands pushFeatureEnabled to the view.
     */
    override fun onFirstViewAttach() {
        additionalData.handleNotificationArgs(notificationModel, notificationHelper)
        additionalData.trackSource(analyticsManager)
        loadFeatureFlags()
        renderSettings()
        showPendingDialogs()
    }

}
