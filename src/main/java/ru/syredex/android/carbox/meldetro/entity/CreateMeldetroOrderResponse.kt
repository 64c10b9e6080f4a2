/*
 * Carries the two identifiers, orderId and orderNumber, that Moshi reads for a created order.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.Json

data class CreateMeldetroOrderResponse(
    @Json(name = "orderId")
    val orderId: String,
    @Json(name = "orderNumber")
    val orderNumber: String,
)
