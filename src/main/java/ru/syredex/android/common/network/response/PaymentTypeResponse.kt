/*
 * Holds the available and saved payment type strings; both lists default to empty.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json

data class PaymentTypeResponse(
    @Json(name = "types") val types: List<String> = emptyList(),
    @Json(name = "savedTypes") val savedTypes: List<String> = emptyList()
)
