/*
 * A widget item read by Moshi, where missing fields default to id 0 and null type and url.
 */
package app.banner

import com.squareup.moshi.Json
import widgets.WidgetItem

data class FineItem(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "type") val type: String? = null,
    @Json(name = "url") val url: String? = null,
) : WidgetItem
