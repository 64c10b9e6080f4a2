/*
 * Decides which screen the navigation view opens when it first attaches, then handles extra data
 * passed in the arguments. Camera availability and feature flag 342 are read once into fields. The
 * pager screen opens only when both are true; otherwise the default screen opens. The nested
 * "extra_additional_data" bundle then goes to notification processing and source tracking.
 * setArguments must be called before the first attach, or that data step finds no arguments and
 * does nothing.
 */
package ru.syredex.android.uin.container

import camera.CameraServiceManager
import features.FeatureManager
import analytics.AnalyticsManager
import android.os.Bundle
import app.ui.handleNotificationArgs
import app.ui.trackSource
import navigation.NavigationView
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel

class RenbeLixContainerPresenter(
    private val analyticsManager: AnalyticsManager,
    private val notificationHelper: NotificationHelper,
    private val notificationModel: NotificationModel,
    private val featureManager: FeatureManager,
    private val cameraServiceManager: CameraServiceManager
) : BasePresenter<NavigationView>() {

    /**
     * Both flags stay false until readCapabilities runs, so updateViewState would pick the default
     * screen if called first.
     */
    private var isFeatureEnabled = false
    private var isCameraAvailable = false

    private var arguments: Bundle? = null

    private fun readCapabilities() {
        isCameraAvailable = cameraServiceManager.isCameraAvailable()
        isFeatureEnabled = checkFeatureEnabled()
    }

    private fun checkFeatureEnabled(): Boolean {
        return featureManager.isEnabled(342)
    }

    private fun updateViewState() {
        if (isCameraAvailable && isFeatureEnabled) {
            viewState.openPagerScreen()
        } else {
            viewState.openDefaultScreen()
        }
    }

    private fun applyAdditionalData() {
        arguments?.run {
            val data = getBundle("extra_additional_data")

            data.handleNotificationArgs(notificationModel, notificationHelper)
            data.trackSource(analyticsManager)
        }
    }

    fun setArguments(arguments: Bundle?) {
        this.arguments = arguments
    }

    override fun onFirstViewAttach() {
        readCapabilities()
        updateViewState()

        applyAdditionalData()
    }
}
