/*
 * The response to starting a payment: numeric ids, a payment URL, tax and card flags that default
 * to false, and an optional invoice string.
 */
package ru.syredex.android.payment.entities

import com.squareup.moshi.Json

data class PaymentResponse(
    @Json(name = "id")
    val id: Int,
    @Json(name = "paymentId")
    val paymentId: Int,
    @Json(name = "transactionId")
    val transactionId: Int,
    @Json(name = "paymentUrl")
    val paymentUrl: String,
    @Json(name = "isWithTax")
    val isWithTax: Boolean = false,
    @Json(name = "isCardPayment")
    val isCardPayment: Boolean = false,
    @Json(name = "invoice")
    val invoice: String? = null,
)
