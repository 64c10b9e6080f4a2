package extensions

import android.os.Bundle
import app.ui.handleNotificationOpen
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel

/** Clears and reports the push that opened the screen, if any. */
fun Bundle.handleNotificationIntent(model: NotificationModel, helper: NotificationHelper) =
    handleNotificationOpen(model, helper) {}
