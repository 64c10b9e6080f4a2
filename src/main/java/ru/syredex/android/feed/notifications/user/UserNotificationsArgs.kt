/*
 * Parcelable pair of a url and a Bundle, written by kotlinx.parcelize.
 */
package ru.syredex.android.feed.notifications.user

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserNotificationsArgs(
    val url: String,
    val data: Bundle,
) : Parcelable
