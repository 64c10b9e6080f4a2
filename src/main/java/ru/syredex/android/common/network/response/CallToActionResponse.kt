/*
 * Holds the call-to-action items, an empty list when absent.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json

data class CallToActionResponse(
    @Json(name = "items") val items: List<CallToAction> = emptyList()
)
