/*
 * Holds a banner reply for a screen; widget is null when absent, but a present widget needs its
 * item.
 */
package ru.syredex.android.common.network.response

import app.banner.FineItem
import com.squareup.moshi.Json

data class BannerWidgetByScreenResponse(
    @Json(name = "widget") val widget: Widget? = null,
) {
    data class Widget(
        @Json(name = "item") val item: FineItem,
    )
}
