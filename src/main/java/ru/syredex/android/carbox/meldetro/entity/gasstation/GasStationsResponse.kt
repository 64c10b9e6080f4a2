/*
 * Moshi model of the stations for a map region. Each station has an id, a name, a brand and
 * coordinates, plus an icon URL and a color that default to empty strings, and its fuels with
 * prices.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.Json

data class GasStationsResponse(
    @Json(name = "stations")
    val stations: List<Station> = emptyList(),
) {

    data class Station(
        @Json(name = "id")
        val id: Long,
        @Json(name = "name")
        val name: String,
        @Json(name = "brand")
        val brand: String,
        @Json(name = "iconUrl")
        val iconUrl: String = "",
        @Json(name = "color")
        val color: String = "",
        @Json(name = "latitude")
        val latitude: Double,
        @Json(name = "longitude")
        val longitude: Double,
        @Json(name = "fuels")
        val fuels: List<Fuel> = emptyList(),
    )

    /**
     * The map presenter picks the lowest price per station and treats it as kopecks.
     */
    data class Fuel(
        @Json(name = "code")
        val code: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "price")
        val price: Long,
    )
}
