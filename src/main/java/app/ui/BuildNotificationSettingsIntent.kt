package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * Disabled notifications lead to the app's notification settings (API 26+); otherwise, and on
 * older systems, to the app details screen where its permissions are granted.
 */
fun buildNotificationSettingsIntent(context: Context, areNotificationsDisabled: Boolean): Intent =
    if (areNotificationsDisabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    } else {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
    }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
