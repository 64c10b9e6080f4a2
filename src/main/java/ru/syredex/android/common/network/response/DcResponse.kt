/*
 * Response body whose diagnosticCard JSON key holds a required, non-null VehicleCard named dc.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.profile.entities.Dc as VehicleCard

@JsonClass(generateAdapter = true)
data class DcResponse(
    @Json(name = "diagnosticCard")
    val dc: VehicleCard,
)
