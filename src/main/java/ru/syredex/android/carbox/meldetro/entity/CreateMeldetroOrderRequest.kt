package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.Json

/**
 * Money in kopecks, volume in milliliters; orderType is "liters" or "money", paymentMethod one of
 * MeldetroPaymentType.Method values.
 */
data class CreateMeldetroOrderRequest(
    @Json(name = "stationId")
    val stationId: Long,
    @Json(name = "columnId")
    val columnId: Long,
    @Json(name = "fuelId")
    val fuelId: String,
    @Json(name = "fuelPrice")
    val fuelPrice: Long,
    @Json(name = "orderType")
    val orderType: String,
    @Json(name = "milliliters")
    val milliliters: Long,
    @Json(name = "sum")
    val sum: Long,
    @Json(name = "paymentMethod")
    val paymentMethod: String,
)
