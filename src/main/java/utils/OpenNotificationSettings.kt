package utils

import android.content.Context
import app.ui.buildNotificationSettingsIntent

/** Opens the app's notification settings screen. */
fun openNotificationSettings(context: Context) {
    context.startActivity(buildNotificationSettingsIntent(context, true))
}
