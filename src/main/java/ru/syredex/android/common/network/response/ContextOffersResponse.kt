/*
 * Response body holding the contextOffers list, which must be present and non-null when parsed.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.ContextOffer

@JsonClass(generateAdapter = true)
data class ContextOffersResponse(
    @Json(name = "contextOffers")
    val contextOffers: List<ContextOffer>,
)
