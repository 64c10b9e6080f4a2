/*
 * Response body wrapping the screen's widget list, which defaults to an empty list.
 */
package ru.syredex.android.common.network.response

import app.banner.FineItem
import com.squareup.moshi.Json

data class WidgetsByScreenResponse(
    @Json(name = "widgets") val widgets: List<FineItem> = emptyList(),
)
