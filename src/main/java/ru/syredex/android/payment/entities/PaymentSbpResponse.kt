/*
 * An SBP payment response: a payment link, a numeric payment id and an optional string transaction
 * id.
 */
package ru.syredex.android.payment.entities

import com.squareup.moshi.Json

data class PaymentSbpResponse(
    @Json(name = "paymentLink")
    val paymentLink: String,
    @Json(name = "paymentId")
    val paymentId: Int,
    @Json(name = "transactionId")
    val transactionId: String? = null,
)
