/*
 * Text plus an optional color string, read by Moshi and parcelable via kotlinx.parcelize.
 */
package ru.syredex.android.feed.widget.base

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class WidgetText(
    @Json(name = "text") val text: String,
    @Json(name = "color") val color: String? = null
) : Parcelable
