package ru.syredex.android.common.notification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

class NotificationProcessor {

    /**
     * What an opened push carries to the screen it starts: its tracking ids and the link to open.
     */
    @Parcelize
    data class NotificationData(
        val notificationId: Int,
        val category: Int,
        val trackingId: String,
        val deeplink: String?
    ) : Parcelable

    companion object {
        const val EXTRA_NOTIFICATION_DATA = "EXTRA_NOTIFICATION_DATA"
        const val EVENT_OPENED = "push_opened"
    }
}
