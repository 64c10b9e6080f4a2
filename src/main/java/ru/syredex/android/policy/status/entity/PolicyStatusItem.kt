/*
 * One policy row from JSON. Series and number are required and the other texts are optional. url
 * and eventName default to empty strings rather than null.
 */
package ru.syredex.android.policy.status.entity

import com.squareup.moshi.Json

data class PolicyStatusItem(
    @Json(name = "transportNumber") val transportNumber: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "series") val series: String,
    @Json(name = "number") val number: String,
    @Json(name = "logoUrl") val logoUrl: String? = null,
    @Json(name = "url") val url: String = "",
    @Json(name = "eventName") val eventName: String = ""
)
