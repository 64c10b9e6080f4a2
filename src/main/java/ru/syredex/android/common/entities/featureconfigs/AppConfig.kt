/*
 * Both parts are nullable; screens maps string keys to ScreenConfig under "screen".
 */
package ru.syredex.android.common.entities.featureconfigs

import com.squareup.moshi.Json

data class AppConfig(
    @Json(name = "screen") val screens: Map<String, ScreenConfig>? = null,
    @Json(name = "links") val links: List<LinkConfig>? = null,
)
