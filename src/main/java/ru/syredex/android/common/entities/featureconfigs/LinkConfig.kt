/*
 * Pairs a text with its link; screen is optional, while text and link are non-null.
 */
package ru.syredex.android.common.entities.featureconfigs

import com.squareup.moshi.Json

data class LinkConfig(
    @Json(name = "text") val text: String,
    @Json(name = "link") val link: String,
    @Json(name = "screen") val screen: String? = null,
)
