/*
 * Cancels shown notifications through NotificationManagerCompat and checks whether notifications
 * are enabled or permitted. Instances come from getInstance, a lazily built singleton that stores
 * only the application context, so a passed Activity is not retained. The two checks are static
 * and work with any context.
 */
package ru.syredex.android.common.notification

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat

class NotificationHelper private constructor(private val context: Context) {

    fun cancel(notificationId: Int) = NotificationManagerCompat.from(context).cancel(notificationId)

    companion object {

        @Volatile
        private var instance: NotificationHelper? = null

        fun getInstance(context: Context): NotificationHelper =
            instance ?: synchronized(this) {
                // The second null check runs under the lock. It stops two threads that both saw
                // null from each building an instance.
                instance ?: NotificationHelper(context.applicationContext).also { instance = it }
            }

        fun areNotificationsEnabled(context: Context): Boolean =
            NotificationManagerCompat.from(context).areNotificationsEnabled()

        /**
         * The POST_NOTIFICATIONS runtime permission, which exists from API 33 on.
         */
        fun isGranted(context: Context): Boolean =
            context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }
}
