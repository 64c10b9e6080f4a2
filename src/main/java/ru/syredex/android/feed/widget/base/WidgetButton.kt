/*
 * Moshi-mapped widget button: a title WidgetText plus an optional background color string, action
 * and analytics data, parcelable via kotlinx.parcelize.
 */
package ru.syredex.android.feed.widget.base

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class WidgetButton(
    @Json(name = "title") val title: WidgetText,
    @Json(name = "backgroundColor") val backgroundColor: String? = null,
    @Json(name = "action") val action: String? = null,
    @Json(name = "analyticsData") val analyticsData: String? = null
) : Parcelable
