/*
 * A reply that holds the single required url string.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.Json

data class PrepayUrlResponse(
    @Json(name = "url") val url: String,
)
