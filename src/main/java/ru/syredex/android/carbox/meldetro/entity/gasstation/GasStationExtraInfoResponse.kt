/*
 * Moshi model of a station's extra details: columns with lock state, number and fuel codes, fuels
 * with id, code, name and price, free-form additional text, a nozzle flag and a maximum total
 * price.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.Json

data class GasStationExtraInfoResponse(
    @Json(name = "columns")
    val columns: List<Column> = emptyList(),
    @Json(name = "fuels")
    val fuels: List<Fuel> = emptyList(),
    @Json(name = "additionalInfo")
    val additionalInfo: String? = null,
    @Json(name = "isTakeNozzleBefore")
    val isTakeNozzleBefore: Boolean = false,
    @Json(name = "maxTotalPrice")
    val maxTotalPrice: Long = 0,
) {

    /**
     * number falls back to 0 and fuelCodes to an empty list when constructed without them.
     */
    data class Column(
        @Json(name = "id")
        val id: Long,
        @Json(name = "isLocked")
        val isLocked: Boolean,
        @Json(name = "number")
        val number: Int = 0,
        @Json(name = "fuelCodes")
        val fuelCodes: List<String> = emptyList(),
    )

    data class Fuel(
        @Json(name = "id")
        val id: String,
        @Json(name = "code")
        val code: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "price")
        val price: Long,
    )
}
