package app.ui

import android.os.Bundle
import ru.syredex.android.common.notification.NotificationProcessor

/** True when the screen was opened from a push notification that carried its data along. */
fun Bundle.hasNotificationExtra(): Boolean = containsKey(NotificationProcessor.EXTRA_NOTIFICATION_DATA)
