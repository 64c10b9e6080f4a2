package ru.syredex.android.payment.entities

import com.squareup.moshi.Json

/** One paid debt; [amount] in kopecks. */
data class PaymentInfo(
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String? = null,
    @Json(name = "amount") val amount: Long,
    @Json(name = "isDiscounted") val isDiscounted: Boolean = false
)
