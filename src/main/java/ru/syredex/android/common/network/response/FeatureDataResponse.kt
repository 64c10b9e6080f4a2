/*
 * Wraps an optional FeatureData and exposes its url and salePlacementGroupId directly; both read
 * as null when featureData itself is null.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureDataResponse(
    @Json(name = "featureData") val featureData: FeatureData?
) {
    val url: String?
        get() = featureData?.url

    val salePlacementGroupId: Int?
        get() = featureData?.salePlacementGroupId
}
