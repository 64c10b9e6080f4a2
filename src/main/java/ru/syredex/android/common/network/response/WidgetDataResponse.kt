package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import widgets.WidgetItem

/** One widget of a sale placement: a banner's texts, its colour and where a tap leads. */
data class WidgetDataResponse(
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "background") val background: String? = null,
    @Json(name = "erid") val erid: String? = null,
    @Json(name = "action") val action: String? = null,
) : WidgetItem
