/*
 * A popup described by JSON: a numeric id, optional description, action, actionText and skipText
 * strings, and its items, each a BasePopupItem with a showOrder.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json

data class CustomPopup(
    @Json(name = "id") val id: Long,
    @Json(name = "description") val description: String? = null,
    @Json(name = "action") val action: String? = null,
    @Json(name = "actionText") val actionText: String? = null,
    @Json(name = "skipText") val skipText: String? = null,
    @Json(name = "items") val items: List<BasePopupItem> = emptyList()
)
