/*
 * Moshi models for the payment history. Each entry carries the brand and logo, fuel name and
 * price, amount, fueled volume, an optional receipt URL, the address and a Location.
 */
package ru.syredex.android.carbox.meldetro.entity.history

import com.squareup.moshi.Json
import ru.syredex.android.carbox.meldetro.entity.gasstation.Location

/**
 * One fuel payment or refund; date is "yyyy-MM-dd HH:mm:ss", money in kopecks, volume in
 * milliliters.
 */
data class HistoryPayment(
    @Json(name = "id")
    val id: String,
    @Json(name = "date")
    val date: String,
    @Json(name = "type")
    val type: Type,
    @Json(name = "logo")
    val logo: String,
    @Json(name = "brand")
    val brand: String,
    @Json(name = "sum")
    val sumInKopecks: Long,
    @Json(name = "fuelName")
    val fuelName: String,
    @Json(name = "fuelPrice")
    val fuelPriceInKopecks: Long,
    @Json(name = "fueled")
    val fueledInMilliliters: Long,
    @Json(name = "receiptUrl")
    val receiptUrl: String? = null,
    @Json(name = "address")
    val address: String,
    @Json(name = "location")
    val location: Location,
) {

    /**
     * Moshi maps the lowercase payment and refund values, and its standard enum adapter rejects
     * any other value.
     */
    enum class Type {
        @Json(name = "payment")
        PAYMENT,

        @Json(name = "refund")
        REFUND,
    }
}
