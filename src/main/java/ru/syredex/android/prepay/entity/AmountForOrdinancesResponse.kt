/*
 * A reply that carries the total and the commission as Longs, each defaulting to zero.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.Json

data class AmountForOrdinancesResponse(
    @Json(name = "totalAmount") val totalAmount: Long = 0L,
    @Json(name = "commission") val commission: Long = 0L,
)
