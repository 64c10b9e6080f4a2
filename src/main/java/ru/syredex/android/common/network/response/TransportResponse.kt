/*
 * Wraps the single Transport object found under the JSON key car.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.profile.entities.Transport

@JsonClass(generateAdapter = true)
data class TransportResponse(
    @Json(name = "car")
    val transport: Transport
)
