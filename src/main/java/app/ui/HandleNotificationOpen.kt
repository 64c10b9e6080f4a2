package app.ui

import android.os.Build
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.NotificationProcessor

/**
 * For arguments a push opened: removes the push from the shade and reports it opened, then drops
 * it from the arguments so it is handled once. Arguments without a push run [onNoNotification].
 */
fun Bundle.handleNotificationOpen(
    model: NotificationModel,
    helper: NotificationHelper,
    onNoNotification: () -> Unit
) {
    val data = if (Build.VERSION.SDK_INT >= 33) {
        getParcelable(NotificationProcessor.EXTRA_NOTIFICATION_DATA, NotificationProcessor.NotificationData::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(NotificationProcessor.EXTRA_NOTIFICATION_DATA)
    }
    if (data == null) {
        onNoNotification()
        return
    }
    remove(NotificationProcessor.EXTRA_NOTIFICATION_DATA)
    helper.cancel(data.notificationId)
    CoroutineScope(Dispatchers.IO).launch {
        runCatching { model.trackNotification(data.category, data.trackingId, NotificationProcessor.EVENT_OPENED) }
            .onFailure { it.ignoreError() }
    }
}
