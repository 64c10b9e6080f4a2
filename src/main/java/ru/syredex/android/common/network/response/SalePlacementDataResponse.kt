/*
 * Response body describing a sale placement: its type, url, name and widget list. Each field is
 * optional and null by default.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json

data class SalePlacementDataResponse(
    @Json(name = "type") val type: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "widgets") val widgets: List<WidgetDataResponse>? = null,
    @Json(name = "name") val name: String? = null,
)
