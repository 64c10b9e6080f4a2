/*
 * Holds the non-null list of Feature entries read from the "features" key.
 */
package ru.syredex.android.common.network.response

import ru.syredex.android.common.entities.Feature

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturesResponse(
    @Json(name = "features") val features: List<Feature>
)
