package ru.syredex.android.common.notification

import analytics.AnalyticsManager
import api.BackendApi
import util.result.Result2

class NotificationModel(
    private val api: BackendApi,
    private val analyticsManager: AnalyticsManager
) {

    /**
     * Reports a push event (opened, dismissed, ...) to the backend and to analytics; returns
     * whether the backend accepted it.
     */
    suspend fun trackNotification(category: Int, trackingId: String, event: String): Boolean {
        analyticsManager.logEvent(event, mapOf("category" to category, "trackingId" to trackingId))
        return api.trackPushNotification(category, trackingId, event) is Result2.Success
    }

    data class TokenData(val token: String, val provider: Provider)

    enum class Provider {
        FIREBASE
    }
}
