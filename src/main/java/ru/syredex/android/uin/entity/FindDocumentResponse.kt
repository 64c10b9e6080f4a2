/*
 * Maps a JSON reply nested as data.vehicle.id to a single Long vehicle id.
 */
package ru.syredex.android.uin.entity

import com.squareup.moshi.Json

data class FindDocumentResponse(
    @Json(name = "data") val data: Data,
) {
    data class Data(
        @Json(name = "vehicle") val vehicle: Vehicle,
    )

    data class Vehicle(
        @Json(name = "id") val id: Long,
    )
}
