/*
 * A list of paid items from JSON; the items list defaults to empty.
 */
package ru.syredex.android.payment.entities

import com.squareup.moshi.Json

data class PaidItemsResponse(
    @Json(name = "items") val items: List<PaymentInfo> = emptyList()
)
