/*
 * One story screen parsed from JSON and made Parcelable so it can be passed in a Bundle or Intent.
 */
package ru.syredex.android.common.entities

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import ru.syredex.android.feed.widget.base.WidgetButton

/**
 * Every field is nullable except closeButtonColor, which is non-null and has its own default.
 */
@Parcelize
data class FullscreenStory(
    @Json(name = "name") val name: String? = null,
    @Json(name = "closeButtonColor") val closeButtonColor: String = "",
    @Json(name = "title") val title: String? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "button") val button: WidgetButton? = null,
    @Json(name = "eventName") val eventName: String? = null,
    @Json(name = "duration") val duration: Long? = null,
) : Parcelable
