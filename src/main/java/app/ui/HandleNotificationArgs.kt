package app.ui

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel

/**
 * A screen opened from a push carries its category and tracking id; the open is reported once
 * and the two extras are removed so a re-created screen does not report it again.
 */
fun Bundle?.handleNotificationArgs(notificationModel: NotificationModel, notificationHelper: NotificationHelper) {
    if (this == null || !containsKey(EXTRA_PUSH_TRACKING_ID)) return
    val trackingId = getString(EXTRA_PUSH_TRACKING_ID) ?: return
    val category = getInt(EXTRA_PUSH_CATEGORY)
    remove(EXTRA_PUSH_TRACKING_ID)
    remove(EXTRA_PUSH_CATEGORY)
    CoroutineScope(Dispatchers.IO).launch {
        notificationModel.trackNotification(category, trackingId, PUSH_EVENT_OPEN)
    }
}

private const val EXTRA_PUSH_TRACKING_ID = "extra_push_tracking_id"
private const val EXTRA_PUSH_CATEGORY = "extra_push_category"
private const val PUSH_EVENT_OPEN = "open"
