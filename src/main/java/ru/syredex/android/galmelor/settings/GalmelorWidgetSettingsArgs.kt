/*
 * Parcelable arguments holding a notification-settings URL and a list of widget strings.
 */
package ru.syredex.android.galmelor.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GalmelorWidgetSettingsArgs(
    val notificationsSettingsUrl: String,
    val widgets: List<String>,
) : Parcelable
