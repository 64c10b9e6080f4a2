/*
 * Pairs an optional URL with an optional sale placement group id; either may be null.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FeatureData(@Json(name = "url") val url: String?, @Json(name = "salePlacementGroupId") val salePlacementGroupId: Int?)
